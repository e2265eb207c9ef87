/*
 * Sends the user's advice text and user id to the server from a background thread, then passes the
 * reply to AdviseFillHandler as message 0. showError offers a short toast for reporting problems.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvero.microearn.R;

import unnamed.AdviseFillHandler;
import unnamed.AppUtils;

public class MemberAdviseFillActivity extends BaseActivity implements View.OnClickListener{
	private Button submitButton;
	private EditText adviseEdit;
    private final String tag=MemberAdviseFillActivity.class.getSimpleName();
    Handler handler=new AdviseFillHandler(this);
    private void initViews(){
		submitButton = (Button) findViewById(R.id.btnSubmit);
		adviseEdit = (EditText) findViewById(R.id.etAdvise);
	}
	public void showError(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}
	private void bindClickListeners(){
		submitButton.setOnClickListener(this);
    }
    @Override
      protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_member_advise_fill);
    	 getIntent().putExtra("title", "意见和建议");
          initViews();
          bindClickListeners();
      }

    @Override
	public void onClick(View aView) {
		// The trimmed advice goes through AppUtils.escapeXml before it is embedded, while the user
		// id is appended as AppUtils returns it. Empty advice still produces an empty
		// AdviceContent element and is sent.
		final String xml = buildRequestXml("<AdviceContent>" + AppUtils.escapeXml(adviseEdit.getText().toString().trim())
				+ "</AdviceContent><UserId>" + AppUtils.getUserId(this) + "</UserId>");
		new Thread() {
			@Override
			public void run() {
				// The what code is 0, and the submitAdvice reply rides in obj for the handler to
				// read on the main thread.
				handler.sendMessage(Message.obtain(handler, 0, getRequestor().submitAdvice(xml)));
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
	  super.onDestroy();
	}
}
