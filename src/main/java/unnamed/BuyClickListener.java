/*
 * Click handler for a row's buy button. It checks and clears the fragment's auto-refresh flag
 * before starting a bean load of type 1, so repeated taps start no second load until
 * CommodityListHandler's case 1 sets the flag back.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityListFragment;
import com.fenvero.microearn.entity.CommodityListBean.CommodityBean;

class BuyClickListener implements View.OnClickListener {
	final CommodityListAdapter2 adapter;
	final CommodityBean bean;

	BuyClickListener(CommodityListAdapter2 adapter,CommodityBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (MallCommodityListFragment.isAutoRefresh(adapter.fragment)) {
			MallCommodityListFragment.setAutoRefresh(adapter.fragment, false);
			MallCommodityListFragment.invokeBeanLoad(adapter.fragment, 1, bean.getId(),bean);
		}
	}
}
