/*
 * Lets a signed-in member change the login password. A tap on submit runs validateInputs, which
 * reads the three fields in order and stops at the first failing check with a toast. Only when
 * every check passes does onClick show the loading indicator and call ApiRequests.changePassword
 * with the device and subscriber ids. The reply comes back through onResult and is handled by its
 * request code. A success for code 2 clears the stored login and cache data, finishes every
 * activity and opens the login screen.
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.ResultCallback;

/**
 * 修改登录密码
 * Change login password
 */
public class MemberPasswordChangeActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {

	private EditText etOldPassword;
	private EditText etNewPassword;
	private EditText etConfirmPassword;
	private Button submitButton;

	/**
	 * Filled in by validateInputs and read again by onResult when code 0 succeeds, so they hold
	 * the last values that passed validation.
	 */
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_member_password_change);

		getIntent().putExtra("title", "密码修改");

		initViews();
		setListeners();
	}

	private void initViews() {
		etOldPassword = (EditText) findViewById(R.id.etPasswordOld);
		etNewPassword = (EditText) findViewById(R.id.etPasswordNew);
		etConfirmPassword = (EditText) findViewById(R.id.etPasswordNew1);
		submitButton = (Button) findViewById(R.id.btnSubmit);
	}

	private void setListeners() {
		submitButton.setOnClickListener(this);
	}

	/**
	 * Returns true only when the old, new and confirm passwords each have at least six characters
	 * and the new one equals the confirmation. For example, old "abcdef", new "123456" and confirm
	 * "123457" pass every length check, then fail the match test with a toast.
	 */
	private boolean validateInputs() {
		boolean result = false;

		oldPassword = etOldPassword.getText().toString();
		if (TextUtils.isEmpty(oldPassword) || oldPassword.length() < 6) {
			Toast.makeText(this, "请输入6位数以上的原密码", Toast.LENGTH_SHORT).show();
		} else {
			newPassword = etNewPassword.getText().toString();
			if (TextUtils.isEmpty(newPassword) || newPassword.length() < 6) {
				Toast.makeText(this, "请输入6位数以上的新密码", Toast.LENGTH_SHORT)
						.show();
			} else {
				confirmPassword = etConfirmPassword.getText().toString();
				if (TextUtils.isEmpty(confirmPassword)
						|| confirmPassword.length() < 6) {
					Toast.makeText(this, "请输入6位数以上的确认密码",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!newPassword.equals(confirmPassword)) {
						Toast.makeText(this, "两次输入的密码不一致",
								Toast.LENGTH_SHORT).show();
					} else {
						result = true;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Only hides the loading indicator; both progress values are ignored.
	 */
	@Override
	public void onProgress(int what, int arg) {
		AppUtils.hideLoading();
	}

	@Override
	public void onResult(int where, Object obj) {
		AppUtils.hideLoading();

		@SuppressWarnings("unchecked")
		Map<String, Object> resultMap = (HashMap<String, Object>) obj;
		// A null result shows a generic failure toast and skips the code switch entirely.
		if (resultMap == null) {
			showToast("操作失败");
		} else {
			String status = (String) resultMap.get("status");
			String error = (String) resultMap.get("error");

			// For code 0, a status of "1" sends the same changePassword request again using the
			// stored fields; any other status shows a wrong-old-password toast.
			switch (where) {
			case 0:
				if (!"1".equals(status)) {
					showToast("原密码不正确");
				} else {
					ApiRequests.changePassword(this, this, DeviceInfo
							.getInstance().getDeviceId(), DeviceInfo
							.getInstance().getSubscriberId(), newPassword,
							oldPassword);
				}
				break;
			case 2:
				if (!"1".equals(status)) {
					showToast("操作失败！" + error);
				} else {
					showToast("恭喜！密码修改成功,请重新登录");

					// Success forces a fresh login: stored login data and the cache are wiped and
					// the whole activity stack is closed before LoginActivity is started from this
					// activity.
					AppUtils.clearLoginInfo(MemberPasswordChangeActivity.this);
					AppUtils.clearCacheData(MemberPasswordChangeActivity.this);
					MicroEarnApplication.finishAllActivities();

					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			// Validation stores the three passwords in fields as a side effect, so the request
			// below sends exactly the values that were checked.
			if (validateInputs()) {
				AppUtils.showLoading(MemberPasswordChangeActivity.this,
						"请求更换密码中,请稍候");
				ApiRequests.changePassword(this, this, DeviceInfo.getInstance()
						.getDeviceId(), DeviceInfo.getInstance()
						.getSubscriberId(), newPassword, oldPassword);
			}
			break;
		}
	}

}
