/*
 * Lets the user type a suggestion and submits it with client info through ApiRequests, showing
 * progress until this activity's callbacks fire. A result map with status "1" thanks the user and
 * finishes the activity; any other status toasts the map's error text.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.fenvero.microearn.R;

import java.util.Map;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.ResultCallback;

public class AdviceAndSuggestActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	private String advise;
	private String presetAdvice;

	private void initViews() {

		findViewById(R.id.button1).setOnClickListener(this);
	}

	/**
	 * Stores the entered text in advise so that onClick submits exactly what was checked; empty
	 * text shows a prompt toast and returns false.
	 */
	private boolean validateInput() {
		this.advise = ((EditText) findViewById(R.id.etAdvise)).getText()
				.toString();

		if (TextUtils.isEmpty(this.advise)) {
			showToast("请输入您的宝贵意见");
			return false;
		}

		return true;
	}

	/**
	 * Hides the progress indicator whenever this callback reports a request and error code, so the
	 * indicator does not stay on screen.
	 */
	@Override
	public void onProgress(int requestCode, int errorCode) {
		hideProgress();
	}

	@Override
	public void onResult(int requestCode, Object resultMap) {

		if (resultMap == null)
			return;

		Map<String, String>	map = (Map<String, String>) resultMap;
		
		String status = map.get("status");

		hideProgress();

		if ("1".equals(status)) {
			showToast("感谢你的支持,我们会尽快处理");
			finish();
		} else {
			showToast(map.get("error"));
		}
	}

	@Override
	public void onClick(View view) {
		if ((view.getId() == R.id.button1)) {
			if (validateInput()) {
				ApiRequests.submitAdvice(this, this, this.advise,
						AppUtils.getClientInfo(this));
				showProgress();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advise_suggest);
		getIntent().putExtra("title", "意见与建议");

		if (!TextUtils.isEmpty(this.presetAdvice))
			((EditText) findViewById(R.id.etAdvise))
					.setText(this.presetAdvice);

		initViews();
	}

}
