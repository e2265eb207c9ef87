/*
 * Confirm button of the login-address-changed dialog. It opens the address-change screen with the
 * phone number and password as extras, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvero.microearn.activity.LoginAddressChangedActivity;
import com.fenvero.microearn.activity.SplashActivity;

/**
 * 登录地址变更确认按钮的OnClick事件
 * 
 */
public class SplashAddressClickListener implements
		android.content.DialogInterface.OnClickListener {
	final SplashActivity activity;

	public SplashAddressClickListener(SplashActivity splashActivity) {
		super();
		this.activity = splashActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity,
				LoginAddressChangedActivity.class);
		intent.putExtra("phoneNumber", SplashActivity.getPhone(activity));
		intent.putExtra("passWord", activity.password);
		// The platform returns no result for a negative request code, so this acts like
		// startActivity.
		activity.startActivityForResult(intent, -1);
		dialog.dismiss();
	}
}
