/*
 * Completes registration by collecting a password for the phone number and code that
 * MemberRegisterActivity passes in the "phonenum" and "Code" extras. Submit calls
 * registerUserDetailed with the device ids. The reply is wrapped in a RegisterResult and posted to
 * MemberRegisterFillHandler, which reaches this activity through the static accessors. The success
 * dialog is built once in onCreate. finishWithSuccess returns a "success" result extra to the
 * caller and closes the screen.
 */
package com.fenvero.microearn.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.RegisterResult;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.DeviceInfo;
import unnamed.MemberRegisterFillCancelListener;
import unnamed.MemberRegisterFillOkListener;
import unnamed.MemberRegisterFillHandler;
import unnamed.ResultCallback;

public class MemberRegisterFillActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	private ProgressDialog progressDialog;
	public RegisterResult registerResult;

	private String code;
	private String phoneNum;
	private AlertDialog dialog;
	/**
	 * Used as the what of every message posted to the handler, not as an activity request code.
	 */
	private final int requestCode = 101;
	private int resultCode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readIntentExtras();
		setContentView(R.layout.activity_member_register_fill);
		initViews();
		buildDialog();
	}

	protected void initViews() {
		progressDialog = new ProgressDialog(this);
		findViewById(R.id.btnSubmit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The password is sent as typed; no length or emptiness check is made here.
		String password = ((EditText) findViewById(R.id.etPassword)).getText().toString();
		progressDialog.show();
		// The phone number fills two argument positions and an empty string fills a third,
		// alongside the code from the intent.
		ApiRequests.registerUserDetailed(this, this, DeviceInfo.getInstance().getDeviceId(),
				DeviceInfo.getInstance().getSubscriberId(), phoneNum, password, "1", phoneNum, "", code);
	}

	@Override
	public void onProgress(int current, int total) {
		// Posts the request-code message with a null object, the same shape onResult posts for a
		// null reply.
		handler.sendMessage(Message.obtain(handler, requestCode, null));
	}

	@Override
	public void onResult(int action, Object obj) {
		HashMap<String, Object> map = (HashMap<String, Object>) obj;
		// Stays null when the reply map is null, so the handler receives a null object for a
		// failed reply.
		RegisterResult result = null;
		if (map != null) {
			result = new RegisterResult();
			result.status = (String) map.get("status");
			result.error = (String) map.get("error");
			result.token = (String) map.get("token");
		}
		handler.sendMessage(Message.obtain(handler, requestCode, result));
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		code = intent.getStringExtra("Code");
		phoneNum = intent.getStringExtra("phonenum");
	}

	private void buildDialog() {
		dialog = new AlertDialog.Builder(this)
				.setTitle("提示信息")
				.setMessage("恭喜你！注册成功，已成功登录！")
				.setNeutralButton("确定", new MemberRegisterFillOkListener(this))
				.setOnCancelListener(new MemberRegisterFillCancelListener(this))
				.create();
	}

	private Handler handler = new MemberRegisterFillHandler(this);

	public static void finishWithSuccess(
			MemberRegisterFillActivity memberRegisterFillActivity) {
		memberRegisterFillActivity.setSuccessResult();
	}

	public static ProgressDialog getProgressDialog(
			MemberRegisterFillActivity memberRegisterFillActivity) {
		return memberRegisterFillActivity.progressDialog;
	}

	public static String getPhoneNum(
			MemberRegisterFillActivity memberRegisterFillActivity) {
		return memberRegisterFillActivity.phoneNum;
	}

	public static AlertDialog getDialog(
			MemberRegisterFillActivity memberRegisterFillActivity) {
		return memberRegisterFillActivity.dialog;
	}

	/**
	 * Produces exactly what MemberRegisterActivity.onActivityResult checks for: RESULT_OK and a
	 * "result" extra of "success".
	 */
	private void setSuccessResult() {
		Intent intent = new Intent();
		intent.putExtra("result", "success");
		setResult(RESULT_OK, intent);
		finish();
	}
}
