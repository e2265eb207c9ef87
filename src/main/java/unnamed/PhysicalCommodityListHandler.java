/*
 * Handler for the physical-goods list page. A message with what 1 carries a CommodityListBean,
 * which is passed to the fragment's onListLoaded on the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.activity.PhysicalCommodityListFragment;
import com.fenvero.microearn.entity.CommodityListBean;

/**
 * 实物商品列表加载结果（what 1，CommodityListLoadThread 发送）交给列表页。
 */
public class PhysicalCommodityListHandler extends Handler {
	final PhysicalCommodityListFragment fragment;

	public PhysicalCommodityListHandler(PhysicalCommodityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// obj must be a CommodityListBean or null; other what values are dropped.
			PhysicalCommodityListFragment.onListLoaded(fragment, (CommodityListBean) msg.obj);
		}
	}
}
