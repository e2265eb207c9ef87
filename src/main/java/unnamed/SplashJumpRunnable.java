/*
 * Opens the main screen and finishes the splash activity so that Back does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.fenvero.microearn.activity.MainActivity;
import com.fenvero.microearn.activity.SplashActivity;

/**
 * 跳转到主界面
 * 
 */
public class SplashJumpRunnable implements Runnable {
	final SplashActivity activity;

	public SplashJumpRunnable(SplashActivity splashActivity) {
		super();
		this.activity = splashActivity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);//UI跳转
		activity.startActivity(intent);
		activity.finish();
	}
}
