package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.mall.CommoditySpesc;

/**
 * Opens the commodity page from a goods row's image, passing the commodity id, the chosen spec's
 * price and the agentId of the row's store.
 */
class CartCommodityClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CommodityDetailBean bean;
    final CommoditySpesc spesc;
    final String agentId;

    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MallCommodityActivity.class);
        intent.putExtra("id", bean.getDetail().getId());
        intent.putExtra("price", spesc.getPrice());
        intent.putExtra("agentId", agentId);
        adapter.context.startActivity(intent);
    }

    CartCommodityClickListener(CartAdapter cartadapter, CommodityDetailBean commoditydetailbean, CommoditySpesc commodityspesc, String agentId) {
        super();
        this.adapter = cartadapter;
        this.bean = commoditydetailbean;
        this.spesc = commodityspesc;
        this.agentId = agentId;
    }
}
