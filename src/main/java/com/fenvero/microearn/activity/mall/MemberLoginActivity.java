/*
 * A member login screen. onCreate sets the title extra, then finds the views and attaches
 * listeners: text watchers on the username and password fields, a toggle for password visibility,
 * and LoginClickListener on the login button. LoginHandler is created with the activity. These
 * helpers reach the stored user name, password, progress dialog and server response through the
 * static accessors at the end. Leaving by the back key or by any pause moves
 * MallMainActivity.currentTab from 5 back to 1. A successful result from a screen started under
 * requestLogin is passed on to this screen's caller.
 */
package com.fenvero.microearn.activity.mall;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.MemberPasswordResetActivity;
import com.fenvero.microearn.entity.ResponseParam;

import unnamed.EmptyClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginHandler;
import unnamed.PasswordTextWatcher;
import unnamed.PasswordVisibilityListener;
import unnamed.UsernameTextWatcher;

public class MemberLoginActivity extends BaseActivity implements View.OnClickListener{
	public static String TAG = "LoginActivity";
	
	private EditText usernameEdit = null;
	private EditText passwordEdit;
	private EditText checkCodeEdit;
	private Button loginButton;
	private ImageView checkCodeImage;
	private TextView forgotText;
	private TextView checkText = null;
	private ToggleButton switchButton;
	private String userName;
	private String password;
	public int loginType = 1;
	public int loginState = 0;
	private ProgressDialog progressDialog;
	private Button moreButton;
	private ResponseParam responseParam;
	
	/**
	 * Matched in onActivityResult; results under any other code fall to the default branch and are
	 * ignored.
	 */
	private final int requestLogin = 101;
	public int maxCheckTries = 4;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the layout is inflated; a title bar such as MallTopActionBarFragment takes
		// its text from the "title" extra of its host's intent.
		getIntent().putExtra("title", "登录");
		setContentView(R.layout.activity_member_login1);
		initForgotView();
		initViews();
		bindForgotListener();
	}
	/**
	 * Returns true for every key, so no key event reaches the default handling; only back acts,
	 * resetting the tab as onPause does and finishing.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			if (MallMainActivity.currentTab == 5) {
				MallMainActivity.currentTab = 1;
			}
			finish();
		}
		return true;
	}
	protected void onPause(){
		// Repeated here so the reset also happens when the screen is left some way other than the
		// back key.
		if (MallMainActivity.currentTab == 5) {
			MallMainActivity.currentTab = 1;
		}
		super.onPause();
	}
	private void initForgotView() {
		forgotText = (TextView) findViewById(R.id.tvForgot);
	}
	private void bindForgotListener() {
		forgotText.setOnClickListener(this);
	}
	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.edit_username);
		usernameEdit.setOnClickListener(this);
		usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
		
		switchButton = (ToggleButton)findViewById(R.id.switch_btn);
		switchButton.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		
		checkCodeEdit = (EditText) findViewById(R.id.edit_checkcode);
		checkCodeImage = (ImageView) findViewById(R.id.checkcode_image);
		checkCodeEdit.setOnClickListener(this);
		checkCodeImage.setOnClickListener(this);
		
		loginButton = (Button) findViewById(R.id.login);
		loginButton.setClickable(true);

		loginButton.setOnClickListener(new LoginClickListener(this));
		moreButton = (Button) findViewById(R.id.btn_more);
		moreButton.setOnClickListener(new EmptyClickListener(this));
		checkText = (TextView)findViewById(R.id.checkText);
		checkText.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are examined, and the result extra must equal "success" exactly;
		// a null extra counts as failure because the literal is the receiver of equals.
		if (resultCode==RESULT_OK) {
			switch (requestCode) {
			case requestLogin:
				if (data!=null) {
					String result = data.getStringExtra("result");
					if ("success".equals(result)) {
						// Forwards the success to this activity's own caller with both the result
						// and isLoginSuccess extras, then closes the login screen.
						Intent intent = new Intent();  
						intent.putExtra("result", "success");
						intent.putExtra("isLoginSuccess", true);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
				break;

			default:
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Only the forgotten-password text opens a screen; the other registered views are ignored.
		switch (v.getId()) {
		case R.id.tvForgot:
			startActivity(new Intent(this, MemberPasswordResetActivity.class));
			return;
		default:
			return;
		}
	}
	/**
	 * Declared after the methods, but still initialized at construction, before onCreate runs.
	 */
	private Handler handler = new LoginHandler(this);
	/**
	 * Each setter returns the value it assigned; these pairs let the helper classes read and write
	 * the activity's private fields.
	 */
	public static ProgressDialog getProgressDialog(MemberLoginActivity activity) {
		return activity.progressDialog;
	}
	public static ProgressDialog setProgressDialog(MemberLoginActivity activity,ProgressDialog progressDialog) {
		return activity.progressDialog = progressDialog;
	}
	public static ResponseParam setResponseParam(MemberLoginActivity activity, ResponseParam responseParam2) {
		return activity.responseParam = responseParam2;
	}
	public static ResponseParam getResponseParam(MemberLoginActivity activity) {
		return activity.responseParam;
	}
	public static String setUserName(MemberLoginActivity activity, String string) {
		return activity.userName = string;
	}
	public static String getUserName(MemberLoginActivity activity) {
		return activity.userName;
	}
	public static String setPassword(MemberLoginActivity activity, String string) {
		return activity.password = string;
	}
	public static String getPassword(MemberLoginActivity activity) {
		return activity.password;
	}
	public static EditText getPasswordEdit(MemberLoginActivity loginActivity) {
		return loginActivity.passwordEdit;
	}
	public static Handler getHandler(MemberLoginActivity loginActivity) {
		return loginActivity.handler;
	}
}
