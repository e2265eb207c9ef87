package com.fenvero.microearn.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import unnamed.MemberRegisterHandler;

public class MemberRegisterActivity extends BaseActivity {
	private final String TAG = "MemberRegisterActivity";
	/**
	 * Cleared in onDestroy so the static reference does not outlive the activity.
	 */
	public static MemberRegisterActivity instance;
	private ProgressDialog progressDialog;
	private final int requestCode = 101;
	private String resultData = "";

	private long startTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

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

		// A duration of 1 is Toast.LENGTH_LONG.
		Toast.makeText(this, str, 1).show();
	}

	/**
	 * Only request 101 returning RESULT_OK with a "success" extra is passed on. This activity then
	 * finishes with the same result, and anything else leaves it open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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
