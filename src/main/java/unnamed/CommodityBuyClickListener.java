/*
 * Handles a buy tap on a commodity row. The look-around activity's auto-refresh flag is used as a
 * one-shot gate, so only the first tap starts a load for the commodity.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityLookAroundActivity;
import com.fenvero.microearn.entity.CommodityListBean.CommodityBean;

/**
 * 商品购买点击事件
 *
 */
class CommodityBuyClickListener implements View.OnClickListener {

    final CommodityListAdapter3 adapter3;

    final CommodityBean commodity;

    CommodityBuyClickListener(CommodityListAdapter3 adapter, CommodityBean bean) {

        adapter3 = adapter;

        commodity = bean;
    }

    @Override
    public void onClick(View v) {

        // The flag is cleared before the load starts, so further taps do nothing until other code
        // sets it back to true.
        if (MallCommodityLookAroundActivity.isAutoRefresh(adapter3.activity)) {

            MallCommodityLookAroundActivity.setAutoRefresh(adapter3.activity, false);

            // Request code 1 is passed together with the commodity's id and the bean itself.
            MallCommodityLookAroundActivity.invokeBeanLoad(adapter3.activity, 1, commodity.getId(), commodity);
        }
    }
}
