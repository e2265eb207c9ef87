/*
 * Dialog button listener for the splash screen that only closes the dialog. onClick never uses the
 * stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.SplashActivity;

/**
 * 关闭对话框
 * 
 */
public class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	final SplashActivity activity;

	public DismissClickListener(SplashActivity splashActivity) {
		super();
		this.activity = splashActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
