/*
 * Click handler for an order line that opens PhysicalCommodityDetailActivity, building a
 * CommodityBean from the order goods and passing it under the "CommodityBean" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.Order;

class GoodsDetailClickListener implements View.OnClickListener {
	final GoodsListBinder holder;
	final Order.Goods goods;

	GoodsDetailClickListener(GoodsListBinder holder, Order.Goods goods) {
		this.holder = holder;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.activity, PhysicalCommodityDetailActivity.class);
		// CommodityBean is an inner class, so it needs a CommodityListBean instance. Only id,
		// price and name are filled, and the PID becomes a string, e.g. 42 becomes "42".
		CommodityListBean.CommodityBean bean = new CommodityListBean().new CommodityBean();
		bean.setId("" + goods.getPID());
		bean.setPrice(goods.getPrice());
		bean.setName(goods.getName());
		intent.putExtra("CommodityBean", bean);
		holder.activity.startActivity(intent);
	}
}
