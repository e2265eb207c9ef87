/*
 * Broadcast receiver, created with the LockScreenService, that reacts to screen-off while no call
 * is ringing or active. It turns off the system keyguard and launches LockScreenActivity in a new
 * task, so that screen is showing when the display turns back on.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.fenvero.microearn.lockscreen.LockScreenActivity;
import com.fenvero.microearn.lockscreen.LockScreenService;

public class ScreenOffReceiver extends BroadcastReceiver {

    final LockScreenService service;

    public ScreenOffReceiver(LockScreenService lockScreenService) {
        super();
        this.service = lockScreenService;
    }

    @Override
    public void onReceive(Context context, Intent receiverIntent) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // The idle call-state check keeps the lock screen from covering a ringing or ongoing call.
        if (receiverIntent.getAction().equals(Intent.ACTION_SCREEN_OFF) && tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // A new keyguard lock is made on every screen-off and disabled right away.
            KeyguardManager.KeyguardLock mKeyguardLock = mKeyguardManager.newKeyguardLock("");
            mKeyguardLock.disableKeyguard();
            Intent startActivityIntent = new Intent(context, LockScreenActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver's
            // non-activity context.
            startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startActivityIntent);
        }
    }
}
