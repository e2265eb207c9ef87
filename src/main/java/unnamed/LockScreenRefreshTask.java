/*
 * Timer task that, on the timer thread, asks LockScreenActivity to refresh the advert for the
 * activity it holds.
 */
package unnamed;

import com.fenvero.microearn.lockscreen.LockScreenActivity;

import java.util.TimerTask;

public class LockScreenRefreshTask extends TimerTask {

    final LockScreenActivity activity;

    public LockScreenRefreshTask(LockScreenActivity lockScreenActivity) {
        super();
        this.activity = lockScreenActivity;
    }

    @Override
    public void run() {
        LockScreenActivity.triggerRefreshAdvert(activity);
    }

}
