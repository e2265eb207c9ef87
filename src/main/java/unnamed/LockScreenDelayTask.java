/*
 * Timer task that posts the activity's hideRunnable to its main handler with no delay, so the hide
 * runs on the handler's thread, not on the timer thread.
 */
package unnamed;

import com.fenvero.microearn.lockscreen.LockScreenActivity;

import java.util.TimerTask;

public class LockScreenDelayTask extends TimerTask {

    final LockScreenActivity activity;

    public LockScreenDelayTask(LockScreenActivity lockScreenActivity) {
        super();
        this.activity = lockScreenActivity;
    }

    @Override
    public void run() {
        LockScreenActivity.getMainHandler(activity).postDelayed(activity.hideRunnable, 0);

    }

}
