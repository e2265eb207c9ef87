/*
 * Runnable that fetches the member portrait list with a null argument and posts the reply to the
 * activity's handler as what 2, where the progress bar is hidden and the reply is handled.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallHeadPicChoose;

public class PortraitLoadTask implements Runnable {
	final MallHeadPicChoose activity;
	
	public PortraitLoadTask(MallHeadPicChoose activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 2;
		message.obj = BaseActivity.getRequestor().getMemberPortraitList(null);
		MallHeadPicChoose.getHandler(activity).sendMessage(message);
	}
}
