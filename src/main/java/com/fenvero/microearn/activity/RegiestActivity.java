/*
 * Registers a new account by phone number through a chain of asynchronous replies handled in
 * onResult. The send-code button validates the number and queries it (action 6). On success the
 * send is reported (action 29), which disables the button, starts a two-minute countdown and
 * creates a session token. Submit validates the code and passwords, checks the code (action 30),
 * then registers (action 1) and opens the login screen. Between onResume and onStop an observer
 * watches the SMS provider and shares the handler that readSmsCode posts found codes to.
 */
package com.fenvero.microearn.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.widget.ProgressWheel;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.RegisterResultHandler;
import unnamed.ResultCallback;
import unnamed.SmsContentObserver;
import unnamed.VerifyCodeCountDownTimer;

public class RegiestActivity extends BaseActivity implements View.OnClickListener,
		ResultCallback {

	/**
	 * Filled from the form by submitRegister and kept until action 30 succeeds, when
	 * registerUserDetailed sends them; a blank invite code is stored as an empty string.
	 */
	String password;
	String inviteCode;
	private CountDownTimer countDownTimer;
	private SmsContentObserver smsObserver;
	private Button sendCodeButton;
	private String sessionToken;
	private String phone;
	private String verifyCode;
	/**
	 * Matches a run of exactly six digits that touches no other digit: "code 123456." yields
	 * 123456, while "1234567" yields nothing.
	 */
	private String smsCodePattern = "(?<!\\d)\\d{6}(?!\\d)";
	/**
	 * Sent as the last argument of reportRecordStatus. The first successful number check sends 0;
	 * from the second one on it sends 1, because sendCount never goes back down.
	 */
	private int retryFlag = 0;
	private int sendCount = 0;

	/**
	 * Static accessors that give code outside the class the private send-code button and session
	 * token.
	 */
	public static Button getSendCodeButton(RegiestActivity that) {
		return that.sendCodeButton;
	}

	public static String getSessionToken(RegiestActivity that) {
		return that.sessionToken;
	}

	/**
	 * Receives the messages posted by readSmsCode (what = 1, obj = the six-digit code) and is also
	 * handed to the SMS observer in onCreate.
	 */
	private Handler handler = new RegisterResultHandler(this);
	private Uri smsUri = Uri.parse("content://sms/");

	private void initViews() {
		sendCodeButton = (Button) findViewById(R.id.button2);
		sendCodeButton.setOnClickListener(this);

		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.btn_login_olduser).setOnClickListener(this);
	}

	/**
	 * Stores the number in the phone field, which later reporting, verifying and registering
	 * reuse. Only a non-empty number that passes AppUtils.isValidPhone is sent, and the progress
	 * wheel stays up until onProgress or onResult hides it.
	 */
	private void requestSmsCode() {
		phone = ((EditText) findViewById(R.id.editloginname)).getText()
				.toString();

		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号码");
		} else if (!AppUtils.isValidPhone(phone)) {
			showToast("请输入正确的手机号码");
		} else {
			showProgress();
			ApiRequests.queryByMobile(getApplicationContext(), this, phone);
		}
	}

	/**
	 * Stops at the first failed check with a toast, in this order: code present, password of at
	 * least six characters, confirmation present and equal. Only the code is sent for checking;
	 * phone must already hold the number from an earlier requestSmsCode.
	 */
	private void submitRegister() {
		verifyCode = ((EditText) findViewById(R.id.editloginpw)).getText()
				.toString();

		if (TextUtils.isEmpty(verifyCode)) {
			showToast("请输入验证码");
		} else {
			password = ((EditText) findViewById(R.id.pwd)).getText().toString();

			if (TextUtils.isEmpty(password) || password.length() < 6) {
				showToast("请输入6位以上密码");
			} else {
				String password2 = ((EditText) findViewById(R.id.pwd2))
						.getText().toString();

				if (TextUtils.isEmpty(password2)) {
					showToast("请再次输入密码");
				} else if (!password.equals(password2)) {
					showToast("两次输入的密码不一致");
				} else {
					inviteCode = ((EditText) findViewById(R.id.editinvitecode))
							.getText().toString();

					if (TextUtils.isEmpty(inviteCode)) {
						inviteCode = "";
					}

					showProgress();
					ApiRequests.updateRecordStatus(getApplicationContext(),
							this, phone, verifyCode, "1");
				}
			}
		}
	}

	/**
	 * 从最近半小时内的最新短信中读取六位验证码并交给 handler
	 */
	public void readSmsCode() {
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] { "body" };
		// Only messages newer than 30 minutes qualify: 30 * 60 * 1000 = 1,800,000 ms before now.
		String where = "date > " + (System.currentTimeMillis() - 30 * 60 * 1000);
		// Descending _id puts the newest message first, and only that first row is examined.
		Cursor cur = cr.query(smsUri, projection, where, null, "_id desc");

		// A null cursor means there is nothing to read, so the method returns without posting.
		if (null == cur) {
			return;
		}

		if (cur.moveToFirst()) {
			String smsBody = "";
			int index = cur.getColumnIndex("body");

			// A missing body column leaves the body empty, so nothing matches and no message is
			// sent.
			if (index != -1) {
				smsBody = cur.getString(index);
			}

			Pattern pattern = Pattern.compile(smsCodePattern);
			Matcher matcher = pattern.matcher(smsBody);

			if (matcher.find()) {
				String code = matcher.group();
				Message message = new Message();
				message.what = 1;
				message.obj = code;
				handler.sendMessage(message);
			}
		}

		if (cur != null) {
			cur.close();
		}
	}

	@Override
	public void onProgress(int status, int count) {
		this.hideProgress();
	}

	@Override
	public void onResult(int action, Object result) {
		this.hideProgress();

		Map<String, String> resultMap = (HashMap<String, String>) result;

		if (resultMap == null) {
			showToast("解析数据失败");
		} else {
			String status = resultMap.get("status");
			String error = resultMap.get("error");

			if (action == 6) {
				if ("1".equals(status)) {
					// Counts successful number checks, so a tap after the first success is treated
					// as a resend.
					sendCount++;

					if (sendCount > 1) {
						retryFlag = 1; // 重发验证码
					}

					showProgress();
					ApiRequests.reportRecordStatus(getApplicationContext(),
							this, phone, "1", ("" + retryFlag));
				} else {
					showToast("验证手机号码失败！" + error);
				}
			} else if (action == 30) {
				if ("1".equals(status)) { // 验证码正确 可以去注册
					// Sends device id and subscriber id, then the phone (passed twice), password,
					// a fixed "1", the invite code and the verified code.
					ApiRequests.registerUserDetailed(this, this, DeviceInfo
							.getInstance().getDeviceId(), DeviceInfo
							.getInstance().getSubscriberId(), phone, password,
							"1", phone, inviteCode, verifyCode);
				} else {
					showToast("验证码输入错误");
				}
			} else if (action == 1) { // 注册
				if ("1".equals(status)) {
					// Token and account are saved before the jump to LoginActivity, and finish
					// takes this screen off the back stack.
					AppUtils.saveToken(getApplicationContext(),
							resultMap.get("token"));
					AppUtils.saveAccount(getApplicationContext(), phone);

					showToast("注册成功");
					startActivity(new Intent(RegiestActivity.this,
							LoginActivity.class));
					finish();
				} else {
					showToast("注册失败！" + error);
				}
			} else if (action == 29) {
				if ("1".equals(status)) {
					showToast(this, "获取验证码成功，请等待发送到手机", Toast.LENGTH_LONG);
					// The button is locked and the countdown started only after the server
					// confirms the send, so a failed request leaves the button usable.
					sendCodeButton.setBackgroundResource(R.drawable.countdownbd);
					sendCodeButton.setClickable(false);
					countDownTimer.start();
					sessionToken = AppUtils.createSessionToken();
				} else {
					showToast("请稍后再试！" + error);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.button1:
			submitRegister();
			break;

		case R.id.btn_login_olduser:
			startActivity(new Intent(RegiestActivity.this, LoginActivity.class));
			finish();
			break;

		case R.id.button2:
			requestSmsCode();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reg);
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
		initViews();

		// Counts down 120000 ms in 1000 ms ticks, which is 120 ticks; onResult starts it on action
		// 29.
		countDownTimer = new VerifyCodeCountDownTimer(this, 2 * 60 * 1000,
				1 * 1000);
		smsObserver = new SmsContentObserver(this, handler);
	}

	@Override
	protected void onDestroy() {
		getContentResolver().unregisterContentObserver(smsObserver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getContentResolver().registerContentObserver(smsUri, true, smsObserver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		getContentResolver().unregisterContentObserver(smsObserver);
	}
}
