/*
 * Loads one commodity's detail on a worker thread and posts it to the list fragment's handler
 * under the code the caller chose. With code 1, CommodityListHandler passes the bean to the detail
 * display and reopens auto-refresh.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityListFragment;
import com.fenvero.microearn.entity.CommodityDetailBean;

public class CommodityDetailThread extends Thread {
	final MallCommodityListFragment fragment;
	final String commodityId;
	final int messageWhat;

	public CommodityDetailThread(MallCommodityListFragment fragment,
			String commodityId, int messageWhat) {
		this.fragment = fragment;
		this.commodityId = commodityId;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		CommodityDetailBean detailBean = CommodityDetailManager.getInstance()
				.loadDetail(commodityId);
		Message msg = new Message();
		msg.what = messageWhat;
		msg.obj = detailBean;
		MallCommodityListFragment.getHandler(fragment).sendMessage(msg);
	}
}
