/*
 * Timer task that runs on the Timer's thread and only posts message 1 to the activity's handler,
 * which does the actual work.
 */
package unnamed;

import com.fenvero.microearn.activity.WallPaperWebActivity;

import java.util.TimerTask;

public class WallPaperTimeoutTask extends TimerTask {
	final WallPaperWebActivity activity;

	public WallPaperTimeoutTask(WallPaperWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 定时到达，通知Handler处理
		WallPaperWebActivity.getHandler(activity).sendEmptyMessage(1);
	}
}
