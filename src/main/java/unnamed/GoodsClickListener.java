/*
 * Opens the product detail screen for one goods line of an order. The detail screen takes a
 * CommodityBean, so a new one is filled from the goods' product id, price and name and passed as
 * the "CommodityBean" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.CommodityListBean.CommodityBean;
import com.fenvero.microearn.entity.Order.Goods;

/**
 * 
 * <p> 商品响应事件 </p>
 */
class GoodsClickListener  implements View.OnClickListener {
	
	final OrderListAdapter adapter;
	final Goods goods;
	GoodsClickListener(OrderListAdapter adapter, Goods goods) {
		this.adapter= adapter;
		this.goods = goods;
	}

	public void onClick(View v) {
	    Intent intent = new Intent(MallOrderListActivity.getActivity(adapter.activity), PhysicalCommodityDetailActivity.class);
	    // CommodityBean is an inner class, so an enclosing CommodityListBean is created just to
	    // construct it.
	    CommodityBean o = new CommodityListBean().new CommodityBean();
	    // Concatenating with an empty string turns the product id into a String; for example, PID
	    // 42 becomes "42".
	    o.setId(goods.getPID()+"");
	    o.setPrice(goods.getPrice());
	    o.setName(goods.getName());
	    intent.putExtra("CommodityBean", o);
	    MallOrderListActivity.getActivity(adapter.activity).startActivity(intent);
	}
	
}
