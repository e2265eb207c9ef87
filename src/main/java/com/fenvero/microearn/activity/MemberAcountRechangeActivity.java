/*
 * Takes a recharge amount, requests payment order data for it on a background thread, and hands
 * the reply to RechargeOrderHandler as message 101. When a result for request code 201 later
 * reports "success", this activity returns RESULT_OK with isRecharged set to true and finishes.
 * MemberAcountActivity checks for that before reloading the balance.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.fenvero.microearn.R;

import unnamed.RechargeOrderHandler;

public class MemberAcountRechangeActivity extends BaseActivity implements View.OnClickListener {
    private ProgressBar progressBar;
	private Button submitButton;
	private final int rechargeRequestCode=201,loginRequestCode=101;
	private Handler handler=new RechargeOrderHandler(this);
    public static ProgressBar getProgressBar(MemberAcountRechangeActivity activity){
   	 return activity.progressBar;
    }
	private Activity hostActivity;
	public static Activity getHostActivity(MemberAcountRechangeActivity activity){
		return activity.hostActivity;
	}
	private void putTitle(){
		getIntent().putExtra("title", "账户充值");
	}
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    hostActivity=this;
		    setContentView(R.layout.activity_member_acount_recharge);
	    	putTitle();
		    initViews();
		    bindClickListeners();
	    }
    public void initViews(){
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		submitButton = (Button) findViewById(R.id.btnSubmit);
	  }

    public void bindClickListeners(){
    	submitButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);	
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 100:
					if(data!=null){
						boolean isLoginSuccess=data.getBooleanExtra("isLoginSuccess", false);
						if(isLoginSuccess){
						}
					}
					break;
				case rechargeRequestCode:
					if(data!=null){
						String result=data.getStringExtra("result");
						// Only the exact string "success" completes the recharge; any other value,
						// or a missing extra, leaves this screen open.
						if("success".equals(result)){
							Intent intent=new Intent();
							intent.putExtra("isRecharged", true);
							setResult(Activity.RESULT_OK, intent);
							this.finish();
						}
					}
					break;
				}
			}
		}
	@Override
	public void onClick(View v) {
		// The amount text is trimmed and placed inside the Amount element as typed; an empty field
		// yields an empty element.
		String amount = ((EditText) findViewById(R.id.etAmount)).getText().toString().trim();
		progressBar.setVisibility(View.VISIBLE);
		final String xml = buildRequestXml("<Amount>" + amount + "</Amount>");
		// The network call runs off the main thread. Its reply travels in the message's obj field
		// to the handler, which was created with the activity on the main thread.
		new Thread() {
			@Override
			public void run() {
				handler.sendMessage(Message.obtain(handler, 101, getRequestor().getOrderPayData(xml)));
			}
		}.start();
	}
}
