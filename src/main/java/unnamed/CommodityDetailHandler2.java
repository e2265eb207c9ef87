/*
 * Runs on the detail activity's handler thread and consumes worker results. Any message first
 * hides the loading bar if it is visible. Message 100 then stores the attribute bean, parses it
 * and sets up the pager, in that order.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityDetailActivity;
import com.fenvero.microearn.entity.CommodityAttributeBean;

public class CommodityDetailHandler2 extends Handler {
	final MallCommodityDetailActivity activity;

	public CommodityDetailHandler2(MallCommodityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (MallCommodityDetailActivity.getLoadingBar(activity).getVisibility() == View.VISIBLE) {
			MallCommodityDetailActivity.getLoadingBar(activity).setVisibility(View.GONE);
		}
		switch (msg.what) {
		case 100:// 加载商品属性
			CommodityAttributeBean attributeBean = (CommodityAttributeBean) msg.obj;
			// A null bean or any status other than "1" is dropped silently, leaving the earlier
			// attributes and pager as they were.
			if (attributeBean != null && "1".equals(attributeBean.getStatus())) {
				MallCommodityDetailActivity.setAttribute(activity, attributeBean);
				MallCommodityDetailActivity.parseAttributesOf(activity);
				MallCommodityDetailActivity.setupPagerOf(activity);
			}
			break;
		}
	}
}
