/*
 * Message 1, posted by WallPaperTimeoutTask, makes this start the activity's lock screen service
 * on the handler's thread. Every other code goes only to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.activity.WallPaperWebActivity;

public class WallPaperHandler extends Handler {
	final WallPaperWebActivity activity;

	public WallPaperHandler(WallPaperWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			WallPaperWebActivity.startLockScreenService(activity);
			break;
		}
		super.handleMessage(msg);
	}
}
