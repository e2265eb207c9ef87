/*
 * Runs the first registration step. The member asks for a verification code for a phone number,
 * then submits the number and code to be checked. Each button shows the progress dialog and sends
 * a request through ApiRequests. onResult routes the reply by its code, posts messages to a
 * MemberRegisterHandler and, when verification under code 30 succeeds, opens
 * MemberRegisterFillActivity. When that screen reports success, this one passes the success on to
 * its own caller and finishes.
 */
package com.fenvero.microearn.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvero.microearn.R;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.MemberRegisterHandler;
import unnamed.ResultCallback;

public class MemberRegisterActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
	private final String TAG = "MemberRegisterActivity";
	/**
	 * Static reference to the live instance, set in onCreate and cleared in onDestroy.
	 */
	public static MemberRegisterActivity instance;
	private ProgressDialog progressDialog;
	private final int requestCode = 101;
	private String resultData = "";

	private long startTime = 0;
	private EditText phoneEdit;
	private EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		getIntent().putExtra("title", "注册");
		setContentView(R.layout.activity_member_register);
		phoneEdit = (EditText) findViewById(R.id.etPhone);
		codeEdit = (EditText) findViewById(R.id.etCode);
		findViewById(R.id.btnSendCode).setOnClickListener(this);
		findViewById(R.id.btnNext).setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
	}

	@Override
	public void onClick(View v) {
		progressDialog.show();
		// Any click other than the send-code button counts as "next" and submits the phone number
		// together with the code.
		if (v.getId() == R.id.btnSendCode) {
			ApiRequests.reportRecordStatus(this, this, phoneEdit.getText().toString(), "1", "0");
		} else {
			ApiRequests.updateRecordStatus(this, this, phoneEdit.getText().toString(), codeEdit.getText().toString(), "1");
		}
	}

	@Override
	public void onProgress(int current, int total) {
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onResult(int code, Object obj) {
		HashMap<String, Object> map = (HashMap<String, Object>) obj;
		// ok requires a non-null map whose status is the string "1".
		boolean ok = map != null && "1".equals(map.get("status"));
		if (code == 30 && ok) {
			handler.sendEmptyMessage(0);
			Intent intent = new Intent(this, MemberRegisterFillActivity.class);
			intent.putExtra("Code", codeEdit.getText().toString());
			intent.putExtra("phonenum", phoneEdit.getText().toString());
			startActivityForResult(intent, requestCode);
		} else if (code == 30) {
			handler.sendEmptyMessage(3);
		} else {
			handler.sendEmptyMessage(0);
			// For codes other than 30, the toast shows the success text, a fixed failure text when
			// the map is null, or the server's error field.
			showToast(ok ? "获取验证码成功,请等待发送到手机" : map == null ? "获取验证码失败" : (String) map.get("error"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	private Handler handler = new MemberRegisterHandler(this);

	public static ProgressDialog getProgressDialog(
			MemberRegisterActivity memberRegisterActivity) {
		return memberRegisterActivity.progressDialog;
	}

	@Override
	public void showToast(String str) {

		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 101 with a "result" extra of "success" is forwarded to this screen's
		// caller; any other result leaves this screen open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101: {
				if (data != null) {

					if ("success".equals(data.getStringExtra("result"))) {
						Intent intent = new Intent();
						intent.putExtra("result", "success");
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
				break;
			}
		}
	}
}
