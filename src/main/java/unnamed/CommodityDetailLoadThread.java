/*
 * Worker that loads the detail of the commodity activity's current commodity id and posts the
 * bean, unchecked for null, to that activity's handler as message 200.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;

public class CommodityDetailLoadThread extends Thread {
	final MallCommodityActivity activity;

	public CommodityDetailLoadThread(
			MallCommodityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The id is read when run() starts, not when the thread is constructed.
		CommodityDetailBean detailBean = CommodityDetailManager.getInstance()
				.loadDetail(MallCommodityActivity.getCommodityId(activity));
		Message msg = new Message();
		msg.what = 200;
		msg.obj = detailBean;
		MallCommodityActivity.getHandler(activity).sendMessage(msg);
	}
}
