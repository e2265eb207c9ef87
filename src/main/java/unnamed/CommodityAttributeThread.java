/*
 * Loads the attributes of the detail activity's current product on a worker thread. It hands the
 * bean, possibly null, to the activity's handler as message 100, which CommodityDetailHandler2
 * turns into parsed attributes and a pager.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityDetailActivity;
import com.fenvero.microearn.entity.CommodityAttributeBean;

public class CommodityAttributeThread extends Thread {
	final MallCommodityDetailActivity activity;

	public CommodityAttributeThread(MallCommodityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 获取商品属性
		CommodityAttributeBean commodityAttributeBean = CommodityAttributeManager.getInstance()
				.loadAttributes(MallCommodityDetailActivity.getProductId(activity));

		Message msg = new Message();
		msg.what = 100;
		msg.obj = commodityAttributeBean;
		MallCommodityDetailActivity.getHandler(activity).sendMessage(msg);
	}
};
