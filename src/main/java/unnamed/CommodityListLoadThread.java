/*
 * Builds a commodity query from the fragment's paging, keyword and sort state and runs it through
 * the parser singleton on a background thread. The result is posted to the fragment's handler with
 * what = 1, and that handler does the UI work.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.PhysicalCommodityListFragment;
import com.fenvero.microearn.entity.CommodityListBean;

/**
 * 商品列表加载线程
 *
 */
public class CommodityListLoadThread extends Thread {
	final PhysicalCommodityListFragment f;

	public CommodityListLoadThread(
			PhysicalCommodityListFragment physicalCommodityListFragment) {
		super();
		this.f = physicalCommodityListFragment;
	}

	@Override
	public void run() {
		// Numeric values become strings by concatenation with "". Whatever the parser returns,
		// including a failed result, is forwarded unchanged.
		CommodityListBean bean = CommodityListParser.getInstance().fetchCommodityList(
				"" + PhysicalCommodityListFragment.getPage(f), "" + PhysicalCommodityListFragment.getPageSize(f),
				"" + PhysicalCommodityListFragment.getStartPage(f), PhysicalCommodityListFragment.getKeyword(f),
				PhysicalCommodityListFragment.getSortId(f), "" + PhysicalCommodityListFragment.getPageOffset(f),
				"" + PhysicalCommodityListFragment.getTotalLoaded(f), PhysicalCommodityListFragment.getSortOrder(f));
		Message msg = new Message();
		msg.what = 1;
		msg.obj = bean;
		PhysicalCommodityListFragment.getHandler(f).sendMessage(msg);
	}

}
