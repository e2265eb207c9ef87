/*
 * Starts a password reset. The submit button takes the mobile number from the text field and sends
 * it in a small XML request, built by buildRequestXml and run on a MemberPasswordCodeThread. No
 * new thread is started while the previous one is still alive. MemberPasswordResetHandler is built
 * with this activity. The static accessors at the end expose the activity's private state, such as
 * the progress dialog, the stored number and the host activity, and sendRequest lets callers start
 * a further request with any code.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvero.microearn.R;

import unnamed.MemberPasswordCodeThread;
import unnamed.MemberPasswordResetHandler;

/**
 * 密码重置
 * Reset password
 */
public class MemberPasswordResetActivity extends BaseActivity implements
		View.OnClickListener {

	private Activity hostActivity;

	private String number;
	private Button button;
	private TextView textView;

	private ProgressDialog progressDialog;
	private Thread thread;
	/**
	 * Request codes handed to the worker thread; of these, only requestCodeSend is used within
	 * this class.
	 */
	private final int requestCodeSend = 101;
	private final int requestCodeVerify = 102;
	private final int requestCodeReset = 103;
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.hostActivity = this;

		initTitle();
		setContentView(R.layout.activity_member_password_reset);

		initState();
		initProgressDialog();
		bindListeners();
	}

	private void initTitle() {
		getIntent().putExtra("title", "忘记密码");
	}

	private void initState() {
		button = (Button) findViewById(R.id.btnSubmit);
		textView = (TextView) findViewById(R.id.etMobile);
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在加载...");
	}

	private void bindListeners() {
		button.setOnClickListener(this);
		textView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the submit button acts. Clicks on the number field arrive here too but are ignored.
		if (v == button) {
			number = textView.getText().toString();
			requestData(requestCodeSend, number);
		}
	}

	public Thread createThread(String params, int requestCode) {
		return new MemberPasswordCodeThread(this, params,
				requestCode);
	}

	/**
	 * The parameter requestCodeSend shadows the field of the same name, so sendRequest can pass
	 * any code through. The progress dialog is shown even when a live thread means no new request
	 * is started.
	 */
	private void requestData(int requestCodeSend, String mobile) {
		progressDialog.show();
		if (thread == null || !thread.isAlive()) {
			// The mobile number is inserted into the XML as typed, next to empty IMEI and IMSI
			// elements and a Mold value of 17.
			String params = buildRequestXml((Object) ("<IMEI></IMEI><IMSI></IMSI><Mobile>"
					+ mobile + "</Mobile><Mold>17</Mold>"));
			thread = createThread(params, requestCodeSend);
			thread.start();
		}
	}

	private Handler handler = new MemberPasswordResetHandler(this);

	public static Handler getHandler(
			MemberPasswordResetActivity memberPasswordResetActivity) {
		return memberPasswordResetActivity.handler;
	}

	/**
	 * Stores the number and returns it unchanged, so a caller can use the value within the same
	 * expression.
	 */
	public static String setMobile(
			MemberPasswordResetActivity memberPasswordResetActivity,
			String mobile) {
		memberPasswordResetActivity.mobile = mobile;
		return mobile;
	}

	public static void sendRequest(
			MemberPasswordResetActivity memberPasswordResetActivity,
			int requestCode, String mobile) {
		memberPasswordResetActivity.requestData(requestCode, mobile);
	}

	public static ProgressDialog getProgressDialog(
			MemberPasswordResetActivity memberPasswordResetActivity) {
		return memberPasswordResetActivity.progressDialog;
	}

	public static String getNumber(
			MemberPasswordResetActivity memberPasswordResetActivity) {
		return memberPasswordResetActivity.number;
	}

	public static Activity getHostActivity(
			MemberPasswordResetActivity memberPasswordResetActivity) {
		return memberPasswordResetActivity.hostActivity;
	}

}
