/*
 * Worker thread that fetches one page of the commodity list using the activity's current page
 * index, page size, ordering, search key, source, price range and category. It posts the result,
 * possibly null, to the activity's handler with what 200.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityLookAroundActivity;
import com.fenvero.microearn.entity.CommodityListBean;

public class CommodityListThread extends Thread {
	final MallCommodityLookAroundActivity activity;
	
	public CommodityListThread(MallCommodityLookAroundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Numeric values become strings by joining them with an empty string, so a page index of 1
		// is sent as "1".
		CommodityListBean bean = CommodityListParser.getInstance().fetchCommodityList(
				MallCommodityLookAroundActivity.getPageIndex(activity) + "",
				MallCommodityLookAroundActivity.getPageSize(activity) + "",
				MallCommodityLookAroundActivity.getOrderBy(activity),
				MallCommodityLookAroundActivity.getSearchKey(activity),
				MallCommodityLookAroundActivity.getSourceId(activity),
				MallCommodityLookAroundActivity.getMinPrice(activity) + "",
				MallCommodityLookAroundActivity.getMaxPrice(activity) + "",
				MallCommodityLookAroundActivity.getCategory(activity));
		
    	Message message = new Message();
		message.what = 200;
		message.obj = bean;
		MallCommodityLookAroundActivity.getHandler(activity).sendMessage(message);
	}
}
