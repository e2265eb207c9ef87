/*
 * Handles an account that has been logged in elsewhere. It shows a toast, clears the session and
 * the cache, finishes every activity, and then opens LoginActivity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.activity.LoginActivity;

final class ForcedLogoutTask implements Runnable {

	@Override
	@SuppressLint("InlinedApi")
	public void run() {
		ToastUtil.showToast(MicroEarnApplication.getAppContext(), "你的帐号已在另外一个地方登录");
		AppUtils.clearSession(MicroEarnApplication.getAppContext());
		AppUtils.clearCache(MicroEarnApplication.getAppContext());
		MicroEarnApplication.finishAllActivities();
		Intent intent = new Intent(MicroEarnApplication.getAppContext(), LoginActivity.class);
		// The activity is started from the application context rather than from an activity, which
		// requires FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MicroEarnApplication.getAppContext().startActivity(intent);
	}
}
