/*
 * Second step of password reset: reads "phonenumber" and "code" from the Intent extras set by the
 * first step, checks the two password fields and calls ApiRequests.resetPassword. Any reply with
 * status "1" closes the screen; any other non-null reply shows the server's error.
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.fenvero.microearn.R;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.ResultCallback;

public class ForgetPwdSecondActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	// 电话号码
	String phoneNumber;
	// 验证码
	String code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgetpwds);
		getIntent().putExtra("title", "重置密码");
		initViews();
	}

	private void initViews() {
		newPwdEdit = (EditText) findViewById(R.id.btn_firstbtn);
		confirmPwdEdit = (EditText) findViewById(R.id.btn_secondbtn);
		findViewById(R.id.button1).setOnClickListener(this);
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phonenumber");
		code = intent.getStringExtra("code");
	}

	private void submitNewPassword() {
		// Checks run in order and the first failure is shown. For example, "abc12" in both fields
		// passes the empty checks and then fails the length test (5 < 6) before the match check;
		// six characters are accepted.
		if (TextUtils.isEmpty(newPwdEdit.getText().toString())) {
			showToast("密码不能为空");
		} else if (TextUtils.isEmpty(confirmPwdEdit.getText().toString())) {
			showToast("确认密码不能为空");
		} else if (TextUtils.isEmpty(newPwdEdit.getText().toString())
				|| newPwdEdit.getText().toString().length() < 6) {
			showToast("请输入6位以上密码");
		} else if (!newPwdEdit.getText().toString()
				.equals(confirmPwdEdit.getText().toString())) {
			showToast("两次输入密码不一致");
		} else {
			AppUtils.showLoading(this, "正在请求重置密码,请稍候");
			// Phone and code are null if this screen was opened without those extras.
			ApiRequests.resetPassword(getApplicationContext(), this,
					phoneNumber, newPwdEdit.getText().toString(), code);
		}
	}

	@Override
	public void onProgress(int type, int figure) {
		AppUtils.dismissLoading();
	}

	@Override
	public void onResult(int type, Object result) {
		AppUtils.dismissLoading();
		// A null reply only closes the dialog; nothing is shown to the user.
		if (result != null) {
			HashMap<String, Object> data = (HashMap<String, Object>) result;
			String status = (String) data.get("status");
			String illustration = (String) data.get("error");
			// The type is not checked; every reply is judged only by its status.
			if ("1".equals(status)) {
				showToast("修改成功,请重新登录");
				ForgetPwdSecondActivity.this.finish();
			} else {
				showToast(illustration);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			submitNewPassword();
			break;
		}
	}
}
