/*
 * Background thread that loads one commodity's detail by key off the UI thread, then posts the
 * bean to the activity's handler under the what code the caller chose.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityLookAroundActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;

public class CommodityDetailThread2 extends Thread {
	final MallCommodityLookAroundActivity activity;
	final String key;
	final int what;
	
	public CommodityDetailThread2(MallCommodityLookAroundActivity activity, String key, int what) {
		this.activity = activity;
		this.key = key;
		this.what = what;
	}
	
	@Override
	public void run() {
		// This runs on the worker thread, so the load may block; if it returns null, the null bean
		// is still posted.
		CommodityDetailBean bean = CommodityDetailManager.getInstance().loadDetail(key);
    	Message message = new Message();
		message.what = what;
		message.obj = bean;
		MallCommodityLookAroundActivity.getHandler(activity).sendMessage(message);
	}
}
