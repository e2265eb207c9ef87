/*
 * Handles a favorite tap on a commodity row. The activity's canLoad flag stops overlapping
 * requests, and the tapped bean is recorded as the activity's current bean. A user with no stored
 * id is sent to the login screen first. Otherwise the load code depends on the bean's current
 * favorite state.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.activity.mall.MallCommodityLookAroundActivity;
import com.fenvero.microearn.entity.CommodityListBean.CommodityBean;

/**
 * 商品收藏点击事件
 *
 */
class CommodityFavoriteClickListener implements View.OnClickListener {

    final CommodityListAdapter3 adapter3;

    final CommodityBean commodity;

    CommodityFavoriteClickListener(CommodityListAdapter3 adapter, CommodityBean bean) {

        adapter3 = adapter;

        commodity = bean;
    }

    @Override
    public void onClick(View v) {

        if (MallCommodityLookAroundActivity.canLoad(adapter3.activity)) {

            // The gate is closed first, so a second tap cannot start another request while this
            // one is pending.
            MallCommodityLookAroundActivity.setCanLoad(adapter3.activity, false);

            // The bean is recorded before either branch runs, so code that later handles the
            // result can tell which row was tapped.
            MallCommodityLookAroundActivity.setCurrentBean(adapter3.activity, commodity);

            if (TextUtils.isEmpty(AppUtils.getUserId(MallCommodityLookAroundActivity.getHostActivity(adapter3.activity)))) {

                // The gate is reopened only on the login branch, because no load is started there.
                MallCommodityLookAroundActivity.setCanLoad(adapter3.activity, true);

                // Request code 100 lets the activity recognise the login result in
                // onActivityResult.
                adapter3.activity.startActivityForResult(new Intent(MallCommodityLookAroundActivity.getHostActivity(
                        adapter3.activity), MemberLoginActivity.class), 100);

            } else {

                // 104 is used when the bean is already a favorite and 103 when it is not. Each
                // goes through a different invoke method.
                if (commodity.isFavorite()) {

                    MallCommodityLookAroundActivity.invokeIdLoad(adapter3.activity, 104, commodity.getId());

                } else {

                    MallCommodityLookAroundActivity.invokeOidLoad(adapter3.activity, 103, commodity.getId());
                }
            }
        }
    }
}
