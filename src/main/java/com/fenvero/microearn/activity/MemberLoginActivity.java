/*
 * Login wrapper screen that sets its own title and relays a nested login result to its caller.
 * When a screen started with request code 101 returns RESULT_OK with result "success", this
 * activity passes back both result "success" and isLoginSuccess true, then finishes. Static
 * getters expose its progress dialog, response and username to code outside the class.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvero.microearn.entity.ResponseParam;

import unnamed.MemberLoginHandler;

public class MemberLoginActivity extends BaseActivity implements View.OnClickListener   {

	private ProgressDialog progressDialog;
	private final int loginRequestCode=101;
	/**
	 * Public state codes 1, 0 and 4, for success, failure and error, that other classes can read.
	 */
	public int stateSuccess = 1;
	public int stateFailure = 0;
	public int stateError = 4;
	private EditText accountInput = null;
	private TextView messageView = null;
	public static String loginTag = "LoginActivity";	
    private Handler handler=new MemberLoginHandler(this);
    public static ProgressDialog getProgressDialog(MemberLoginActivity activity){
    	return activity.progressDialog;
    }
 private ResponseParam response;
    public static ResponseParam getResponse(MemberLoginActivity activity){
    	return activity.response;
    }
    private String username;
    public static String getUsername(MemberLoginActivity activity){
    	return activity.username;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   getIntent().putExtra("title", "登录");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);	
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case loginRequestCode:
					if(data!=null){
						String result=data.getStringExtra("result");
						// Any result other than exactly "success", including a missing extra or
						// null data, leaves this screen open and sets no result.
						if("success".equals(result)){
							Intent intent=new Intent();
							intent.putExtra("result", "success");
							intent.putExtra("isLoginSuccess", true);
							setResult(Activity.RESULT_OK, intent);
							this.finish();
						}
					}
					break;
				}
				
			}
		}

	/**
	 * 
	 *   Swallows every key press, so Back does not close the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return true;
	}
	public void onClick(View view) {
	 
	}

   

}
