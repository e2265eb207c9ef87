/*
 * Receives broadcasts for the lock-screen activity and turns each one into an action on it.
 * Phone-state changes and outgoing calls stop it, and an ad broadcast stores and refreshes the
 * advert. A share-cancel broadcast finishes the activity, and screen off and screen on post
 * messages 20 and 21 to its main handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.lockscreen.LockScreenActivity;

public class LockScreenReceiver extends BroadcastReceiver {
	final LockScreenActivity activity;
	
	public LockScreenReceiver(final LockScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
			TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// Ringing and off-hook each call a different stop path; idle falls to the default and
			// does nothing.
			switch(telMgr.getCallState()) {
			case TelephonyManager.CALL_STATE_RINGING:
				LockScreenActivity.callOnStop(activity);
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				LockScreenActivity.performStop(activity);
				break;
			default:
				break;
			}
		}
		else if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
			LockScreenActivity.invokeOnStop(activity);
		}
		else if (intent.getAction().equals("com.fenvero.microearn.ACTION_LOCK_SCREEN_AD")) {
			//获取从服务器获取广告数据Intent的相关信息
			String status = intent.getStringExtra("status");
			String error = intent.getStringExtra("error");
			RandomAdvertEntity advert = (RandomAdvertEntity) intent.getSerializableExtra("RandomAdvertEntity");
			// Both a status of "1" and a non-null advert are needed; otherwise the error extra is
			// logged and the current advert stays.
			if ("1".equals(status) && advert != null) {
				LockScreenActivity.setAdvertEntity(activity, advert);
				
				LockScreenActivity.triggerRefreshAdvert(activity);
			}
			else {
				AppLogger.debug("LockScreenActivity", "从广播中获取广告数据失败！" + error);
			}
		}
		else if (intent.getAction().equals("com.fenvero.microearn.ACTION_SHARE_CANCEL")) {
			activity.finish();
		}
		else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			LockScreenActivity.getMainHandler(activity).sendEmptyMessage(20);
		}
		else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			LockScreenActivity.getMainHandler(activity).sendEmptyMessage(21);
		}
	}

}
