/*
 * Runs the app's entry screen: each launch requests version info and starts two services, then
 * either sends a first-time user to registration or shows a login form. With the form shown, a
 * saved token picks the jump task and a missing token picks the animation task, both built with
 * this activity. Login and version replies come back through onResult, keyed by action codes 0 and
 * 24. Static getters let code outside the class read the private views and the entered phone.
 */
package com.fenvero.microearn.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.db.statistics.SendLocalDBService;
import com.fenvero.microearn.lockscreen.LockScreenService;
import com.fenvero.microearn.entity.Version;
import com.fenvero.microearn.widget.ProgressWheel;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.DismissClickListener;
import unnamed.ResultCallback;
import unnamed.SplashAddressClickListener;
import unnamed.SplashAnimationRunnable;
import unnamed.SplashJumpRunnable;
import unnamed.UpdateManager;

public class SplashActivity extends BaseActivity implements View.OnClickListener,
		ResultCallback {

	public String password;
	private String phone;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private ImageView logoImage;
	private ImageView backgroundImage;
	private LinearLayout loginForm;
	private Runnable toMainTask;
	private Runnable toRegisterTask;
	private Handler splashHandler = new Handler();
	SharedPreferences prefs;
	String extra = "";

	/**
	 * Static accessors read private fields of the given instance, so code holding only a
	 * SplashActivity reference can reach its views and the entered phone.
	 */
	public static LinearLayout getLoginForm(SplashActivity that) {
		return that.loginForm;
	}

	/**
	 * Shows the update dialog only when AppUtils.isNewerVersion reports the server vercode as
	 * newer than the installed version name.
	 */
	private void checkUpdate(Version version) {
		String currentVersion = DeviceInfo.getInstance().getVersionName();

		// A Splash that has finished, as on the first entry, has no window for the dialog.
		if (!isFinishing() && AppUtils.isNewerVersion(currentVersion, version.getVercode())) {
			UpdateManager updateManager = new UpdateManager(this, version);
			updateManager.checkUpdate();
		}
	}

	/**
	 * Also stores the preferences in prefs, which onCreate reuses to clear the flag, so this must
	 * run first; a missing key counts as a first entry.
	 */
	private boolean isFirstEnter() {
		prefs = getSharedPreferences("SplashDate", Context.MODE_PRIVATE);
		return prefs.getBoolean("isFirstEnter", true);
	}

	public static ImageView getLogoImage(SplashActivity that) {
		return that.logoImage;
	}

	public static ImageView getBackgroundImage(SplashActivity that) {
		return that.backgroundImage;
	}

	public static String getPhone(SplashActivity that) {
		return that.phone;
	}

	private void initViews() {
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
		phoneEdit = (EditText) findViewById(R.id.editloginname);
		passwordEdit = (EditText) findViewById(R.id.editloginpw);
		logoImage = (ImageView) findViewById(R.id.imageView1);
		backgroundImage = (ImageView) findViewById(R.id.ImageView01);
		loginForm = (LinearLayout) findViewById(R.id.loginForm);
	}

	private void bindClickListeners() {
		findViewById(R.id.txtforgetpwd).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
	}

	/**
	 * Checks run in order (empty phone, phone format, empty password), and each failure shows one
	 * toast and stops; only a full pass shows progress and sends the device id, subscriber id,
	 * phone, password and extra, which starts empty.
	 */
	private void submitLogin() {
		phone = phoneEdit.getText().toString();
		password = passwordEdit.getText().toString();

		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号码");
		} else if (!AppUtils.isValidPhone(phone)) {
			showToast("请输入正确的手机号码");
		} else {
			if (TextUtils.isEmpty(password)) {
				showToast("请输入密码");
			} else {
				showProgress();
				ApiRequests.registerUser(getApplicationContext(), this,
						DeviceInfo.getInstance().getDeviceId(), DeviceInfo
								.getInstance().getSubscriberId(), phone,
						password, extra);
			}
		}
	}

	/**
	 * Must run before startSplash, which posts these two fields to the handler.
	 */
	private void createTasks() {
		toMainTask = new SplashJumpRunnable(this);
		toRegisterTask = new SplashAnimationRunnable(this);
	}

	private void startSplash() {
		String token = AppUtils.getToken(getApplicationContext());

		// With no token the animation task runs after 1000 ms; with a token the logo slides in
		// over 2000 ms and the jump task runs at 3000 ms, a second after the animation ends.
		if (TextUtils.isEmpty(token)) {
			splashHandler.postDelayed(toRegisterTask, 1000);
		} else {
			YoYo.with(Techniques.SlideInDown).duration(2000).playOn(logoImage);
			splashHandler.postDelayed(toMainTask, 3000);
		}
	}

	@Override
	public void onProgress(int status, int count) {
		this.hideProgress();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onResult(int action, Object result) {
		this.hideProgress();

		if (result == null) {
			showToast("解析数据失败");
		} else {
			HashMap<String, Object> resultMap = (HashMap<String, Object>) result;
			String status = (String) resultMap.get("status");
			String error = (String) resultMap.get("error");

			// Action 0 is the login reply: status 1 saves the phone and token, closes every
			// activity except MainActivity and opens MainActivity; status 2 asks whether to rebind
			// the account on this device; -1 to -4 each show a toast; any other status shows
			// nothing.
			if (action == 0) {
				if ("1".equals(status)) {
					AppUtils.saveAccount(getApplicationContext(), phone);
					AppUtils.saveToken(getApplicationContext(), resultMap.get(
							"token").toString());
					showToast("登录成功");
					finish();
					MicroEarnApplication
							.finishActivitiesExcept(MainActivity.class);
					startActivity(new Intent(SplashActivity.this,
							MainActivity.class));
				} else {
					if ("2".equals(status)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);

						builder.setTitle("友情提示");
						builder.setMessage("系统监测到该帐号已在别的设备上绑定,是否重新绑定");
						builder.setPositiveButton("是",
								new SplashAddressClickListener(this));
						builder.setNegativeButton("否", new DismissClickListener(
								this));

						builder.create().show();
					} else if ("-1".equals(status)) {
						showToast("用户名或密码错误");
					} else if ("-2".equals(status)) {
						showToast("该用户未激活,请激活");
					} else if ("-3".equals(status)) {
						showToast("帐号已锁定,无法登录");
					} else if ("-4".equals(status)) {
						showToast("一个月只能重新绑定一次");
					}
				}
			} else if (action == 24) {
				// Action 24 is the version reply and needs status 1 and a non-null item; otherwise
				// the error text is appended to the toast, and a null error shows as the word
				// null. Other actions are ignored.
				if ("1".equals(status) && resultMap.get("item") != null) {
					checkUpdate((Version) resultMap.get("item"));
				} else {
					showToast("获取数据失败" + error);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtforgetpwd:
			startActivity(new Intent(SplashActivity.this,
					ForgetPwdFirstActivity.class));
			break;

		case R.id.button1:
			submitLogin();
			break;

		case R.id.button2:
			// Registration replaces this screen, while forget-password leaves it on the back
			// stack.
			startActivity(new Intent(SplashActivity.this, RegiestActivity.class));
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The version request and both services start on every launch, first entry included,
		// before the branch below.
		ApiRequests.fetchVersion(getApplicationContext(), this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		startService(new Intent(SplashActivity.this, SendLocalDBService.class));
		startService(new Intent(SplashActivity.this, LockScreenService.class));

		if (isFirstEnter()) {
			startActivity(new Intent(SplashActivity.this, RegiestActivity.class));
			// commit writes the flag synchronously before finish, so the next launch shows the
			// login form instead.
			prefs.edit().putBoolean("isFirstEnter", false).commit();
			SplashActivity.this.finish();
		} else {
			setContentView(R.layout.activity_splash);
			initViews();
			bindClickListeners();
			createTasks();
			startSplash();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the screen and consumes the key; other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
