/*
 * Worker thread that sends a favorite action for one key through the shared requestor. It posts
 * the ResponseGlobal reply, possibly null, to the look-around activity's handler under the
 * caller's what code.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallCommodityLookAroundActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

public class FavoriteAddThread2 extends Thread {
	final MallCommodityLookAroundActivity activity;
	final String key;
	final int what;
	public FavoriteAddThread2(MallCommodityLookAroundActivity activity, String key, int what) {
		this.activity = activity;
		this.key = key;
		this.what = what;
	}
	
	@Override
	public void run() {
		ResponseGlobal response = BaseActivity.getRequestor().sendFavoriteAction(key);
    	Message message = new Message();
		message.what = what;
		message.obj = response;
		MallCommodityLookAroundActivity.getHandler(activity).sendMessage(message);
	}
}
