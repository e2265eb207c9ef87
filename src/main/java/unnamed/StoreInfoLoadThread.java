/*
 * Fetches a store's agent data from the given URL on its own thread and posts it, possibly null,
 * to the activity's handler under the caller's message code; StoreInfoHandler acts only on code
 * 101.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.StoreInfoActivity;
import com.fenvero.microearn.entity.mall.AgentWithGlobal;

public class StoreInfoLoadThread extends Thread {
	private final StoreInfoActivity activity;
	private final String url;
	private final int what;
	
	public StoreInfoLoadThread(StoreInfoActivity activity, String url, int what){
		this.activity = activity;
		this.url = url;
		this.what = what;
	}

	@Override
	public void run() {
		AgentWithGlobal content = BaseActivity.getRequestor().getAgent(url);
		Message msg = new Message();
		msg.what = what;
		msg.obj = content;
		StoreInfoActivity.getHandler(activity).sendMessage(msg);
	}
}
