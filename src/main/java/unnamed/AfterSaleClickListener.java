/*
 * Opens the after-sale application screen for one goods line of an order. OrderListAdapter creates
 * it only for goods that qualify. The goods object goes in the "goods" extra, and the screen is
 * started for a result with request code 203.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;
import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.entity.Order.Goods;

/**
 * 申请售后
 */
class AfterSaleClickListener implements View.OnClickListener {
	
	final OrderListAdapter adapter;
	final Goods goods;
	AfterSaleClickListener(OrderListAdapter paramOrderListAdapter, Goods paramGoods) {
		adapter = paramOrderListAdapter;
		goods = paramGoods;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(
				MallOrderListActivity.getActivity(adapter.activity), MallOrderAfterSaleApplyActivity.class);
	    intent.putExtra("goods", this.goods);
	    adapter.activity.startActivityForResult(intent, 203);
	}
  
}
