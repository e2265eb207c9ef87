/*
 * First step of password reset: check the phone number, request an SMS code, submit the code, and
 * on success open ForgetPwdSecondActivity with the phone and code. An SmsObserver on the SMS
 * provider and an SmsHandler share this activity. readSmsCode takes the newest SMS from the last
 * 30 minutes, finds a six-digit code and posts it to the handler as what=1. After a successful
 * type 29 reply the send button is made unclickable while a 2-minute SmsCountDownTimer runs. The
 * observer and timer are released in onDestroy.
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

import com.fenvero.microearn.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.DelayedToast;
import unnamed.ResultCallback;
import unnamed.SmsCountDownTimer;
import unnamed.SmsHandler;
import unnamed.SmsObserver;

public class ForgetPwdFirstActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	private Button sendCodeButton;
	private EditText phoneEdit;
	private EditText codeEdit;
	// 输入手机号码
	private String phoneNumber;
	private String smsCode;
	/**
	 * Set when a code request succeeds and read by helpers through getSendTime.
	 */
	private String sendTime;
	// 请求类型 0=申请验证码,1=重新发送验证码
	private int requestType = 0;
	// 发送验证码次数
	private int sendCount = 0;
	// 2分钟倒计时
	CountDownTimer smsTimer;
	// 短信验证码属性
	private String smsCodePattern = "(?<!\\d)\\d{6}(?!\\d)";
	private SmsObserver smsObserver;
	/**
	 * Built with this activity; receives codes from readSmsCode and the observer.
	 */
	private Handler smsHandler = new SmsHandler(this);
	private Uri smsUri = Uri.parse("content://sms/");

	/**
	 * Static accessors give helper classes such as the handler and timer access to these private
	 * fields.
	 */
	public static Button getSendButton(ForgetPwdFirstActivity activity) {
		return activity.sendCodeButton;
	}

	public static EditText getCodeEdit(ForgetPwdFirstActivity activity) {
		return activity.codeEdit;
	}

	public static String getSendTime(ForgetPwdFirstActivity activity) {
		return activity.sendTime;
	}

	// 提交验证码
	private void submitVerifyCode() {
		smsCode = codeEdit.getText().toString();
		if (TextUtils.isEmpty(smsCode)) {
			showToast("请输入验证码");
		} else {
			AppUtils.showLoading(this, "获取验证码中,请稍候");
			// Uses the phoneNumber captured by sendSmsCode, which is null if the user never tapped
			// send.
			ApiRequests.updateRecordStatus(getApplicationContext(), this,
					phoneNumber, smsCode, "0");
		}
	}

	public void sendSmsCode() {
		phoneNumber = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			showToast("请输入电话号码");
		} else if (!AppUtils.isPhoneNumber(phoneNumber)) {
			showToast("请输入正确的手机号码");
		} else {
			// The first valid tap sends requestType "0"; the second and later taps send "1".
			sendCount += 1;
			if (sendCount > 1) {
				requestType = 1;
			}
			AppUtils.showLoading(this, "正在请求重置密码,请稍候");
			ApiRequests.reportRecordStatus(getApplicationContext(), this,
					phoneNumber, "0", requestType + "");
		}
	}

	@Override
	public void onProgress(int type, int figure) {
		AppUtils.dismissLoading();
	}

	@Override
	public void onResult(int type, Object result) {
		AppUtils.dismissLoading();
		if (result != null) {
			HashMap<String, Object> data = (HashMap<String, Object>) result;
			String status = (String) data.get("status");
			String illustration = (String) data.get("error");
			switch (type) {
			case 29: // 申请验证码
				if ("1".equals(status)) {
					DelayedToast.showDelayed(getApplicationContext(),
							"获取验证码成功,请等待发送到手机", 2000);
					sendCodeButton.setBackgroundResource(R.drawable.countdownbd);
					sendCodeButton.setClickable(false);
					// The timer comes from onCreate and runs 120 s with 1 s ticks.
					smsTimer.start();
					// 记录发送时间
					sendTime = AppUtils.getCurrentTime();
				} else {
					showToast(illustration);
				}
				break;
			case 30: {// 提交验证码信息
				if ("1".equals(status)) {
					showToast("验证成功,请重置您的密码");
					// This screen finishes before the next starts. The next screen receives
					// "phonenumber" and "code", which ForgetPwdSecondActivity reads back.
					ForgetPwdFirstActivity.this.finish();
					Intent intent = new Intent();
					intent.setClass(ForgetPwdFirstActivity.this,
							ForgetPwdSecondActivity.class);
					intent.putExtra("phonenumber", phoneNumber);
					intent.putExtra("code", smsCode);
					startActivity(intent);
				} else {
					showToast(illustration);
				}
			}
				break;
			}
		}
	}

	// 读取短信验证码
	public void readSmsCode() {
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] { "body" };
		// 1000*60*30 = 1,800,000 ms, which fits in int arithmetic before being subtracted from the
		// long time.
		String where = "date > "
				+ (System.currentTimeMillis() - 1000 * 60 * 30);
		// 获取最近30分钟内的短信
		Cursor cur = cr.query(smsUri, projection, where, null, "_id desc");
		if (cur != null) {
			if (cur.moveToFirst()) {
				int index = cur.getColumnIndex("body");
				String smsBody = "";
				// If there is no body column, the body stays empty and the pattern cannot match.
				if (index != -1) {
					smsBody = cur.getString(index);
				}
				// 正则表达式匹配
				Pattern p = Pattern.compile(smsCodePattern);
				Matcher matcher = p.matcher(smsBody);
				if (matcher.find()) {
					// This local shadows the field; the field is set only by submitVerifyCode from
					// the input box.
					String smsCode = matcher.group();
					// 记录状态
					Message msg = new Message();
					msg.what = 1;
					msg.obj = smsCode;
					smsHandler.sendMessage(msg);
				}
			}
			// Closes the cursor whether or not a code was found.
			if (cur != null) {
				cur.close();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			submitVerifyCode();
			break;
		case R.id.button2:
			sendSmsCode();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgetpwd);
		getIntent().putExtra("title", "忘记密码");
		// 绑定监听器
		findViewById(R.id.button1).setOnClickListener(this);
		sendCodeButton = (Button) findViewById(R.id.button2);
		sendCodeButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.txtphonenumber);
		codeEdit = (EditText) findViewById(R.id.editText1);
		// 计时器
		smsTimer = new SmsCountDownTimer(this, 2 * 60 * 1000L, 1000L);
		smsObserver = new SmsObserver(this, smsHandler);
		// 注册短信变化监听
		getContentResolver().registerContentObserver(smsUri, true, smsObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 移除短信变化监听
		getContentResolver().unregisterContentObserver(smsObserver);
		smsTimer.cancel();
		smsTimer = null;
	}
}
