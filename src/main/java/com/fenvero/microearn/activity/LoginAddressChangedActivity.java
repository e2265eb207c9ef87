/*
 * Shows the account's phone number read-only, requests a verification code for it (button2) and
 * then logs in with the typed code (button1). phoneNumber and passWord come from the starting
 * Intent's extras and are passed unchanged to the requests. Both requests report back to this same
 * onResult, which tells the replies apart only by the action number: 29 gets the code-sent toast,
 * and 0 saves the account and token and moves on to MainActivity.
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.ResultCallback;

/**
 * 重新绑定: the account is bound to another phone. A code texted to the member's number (233),
 * sent with the login (201), binds the account to this phone and logs in.
 */
public class LoginAddressChangedActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	/**
	 * Set once in onCreate from the "phoneNumber" extra, then shown, sent with both requests and
	 * saved as the account on success.
	 */
	private String phoneNumber;
	/**
	 * Taken from the "passWord" extra; it is never shown and is only forwarded to registerUser.
	 */
	private String passWord;
	private EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgetpwd);
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		passWord = getIntent().getStringExtra("passWord");
		EditText phoneEdit = (EditText) findViewById(R.id.txtphonenumber);
		phoneEdit.setText(phoneNumber);
		// Disabled so the code request and the login both use the number this screen was started
		// with, not an edited one.
		phoneEdit.setEnabled(false);
		codeEdit = (EditText) findViewById(R.id.editText1);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			// The loading dialog stays up until onProgress or onResult dismisses it.
			AppUtils.showLoading(this, "获取验证码中,请稍候");
			ApiRequests.reportRecordStatus(getApplicationContext(), this,
					phoneNumber, "0", "0");
			break;
		case R.id.button1:
			// An empty code is refused here, so no login request is sent without one.
			if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				showToast("请输入验证码");
			} else {
				AppUtils.showLoading(this, "正在登录,请稍候");
				ApiRequests.registerUser(getApplicationContext(), this,
						DeviceInfo.getInstance().getDeviceId(), DeviceInfo
								.getInstance().getSubscriberId(), phoneNumber,
						passWord, codeEdit.getText().toString());
			}
			break;
		}
	}

	@Override
	public void onProgress(int status, int count) {
		// Any progress report closes the loading dialog without waiting for the final result.
		AppUtils.dismissLoading();
	}

	@Override
	public void onResult(int action, Object result) {
		AppUtils.dismissLoading();
		// A null result counts as a parse failure; the cast below expects a HashMap.
		if (result == null) {
			showToast("解析数据失败");
			return;
		}
		HashMap<String, Object> resultMap = (HashMap<String, Object>) result;
		String status = (String) resultMap.get("status");
		// Any status other than the string "1", a missing one included, shows the server's error
		// text whatever the action was.
		if (!"1".equals(status)) {
			showToast((String) resultMap.get("error"));
		} else if (action == 29) {
			showToast("获取验证码成功,请等待发送到手机");
		} else if (action == 0) {
			// Account and token are saved before MainActivity starts; this screen finishes itself,
			// then the app-wide finish call runs, and the new MainActivity is started last.
			AppUtils.saveAccount(getApplicationContext(), phoneNumber);
			AppUtils.saveToken(getApplicationContext(), resultMap.get("token").toString());
			showToast("登录成功");
			finish();
			MicroEarnApplication.finishActivitiesExcept(MainActivity.class);
			startActivity(new Intent(this, MainActivity.class));
		}
	}
}
