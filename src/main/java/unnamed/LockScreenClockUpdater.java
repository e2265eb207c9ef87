/*
 * Runnable that writes the current time and date into the lock screen's time and week views, using
 * the activity's own weekday formatting.
 */
package unnamed;

import com.fenvero.microearn.lockscreen.LockScreenActivity;

import java.util.Calendar;

public class LockScreenClockUpdater implements Runnable {

    final LockScreenActivity activity;

    public LockScreenClockUpdater(LockScreenActivity lockScreenActivity) {
        super();
        this.activity = lockScreenActivity;
    }

    @Override
    public void run() {
        Calendar mCalendar = Calendar.getInstance();
        String minuteStr;
        // Only the minute is zero-padded: 9:05 shows as "9:05" and 14:30 as "14:30", and the hour
        // is never padded.
        if (mCalendar.get(Calendar.MINUTE) < 10) {
            minuteStr = "0" + mCalendar.get(Calendar.MINUTE);
        } else {
            minuteStr = "" + mCalendar.get(Calendar.MINUTE);
        }
        String timeStr = mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + minuteStr;
        LockScreenActivity.getTimeView(activity).setText(timeStr);
        // Calendar.MONTH counts from zero, so 1 is added; e.g. March 7 becomes "3月7日" followed by
        // the weekday text.
        LockScreenActivity.getWeekView(activity).setText((mCalendar.get(Calendar.MONTH) + 1) + "月" + mCalendar.get(Calendar.DAY_OF_MONTH) + "日" + activity.formatWeekday(mCalendar));
    }

}
