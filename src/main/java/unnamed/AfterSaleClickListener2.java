/*
 * Click handler for an order line's after-sale button. It opens MallOrderAfterSaleApplyActivity
 * with the clicked goods as the "goods" extra, and reaches the starting activity through the
 * binder that created it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;
import com.fenvero.microearn.entity.Order;

class AfterSaleClickListener2 implements View.OnClickListener {
	final GoodsListBinder holder;
	final Order.Goods goods;

	AfterSaleClickListener2(GoodsListBinder holder, Order.Goods goods) {
		this.holder = holder;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.activity, MallOrderAfterSaleApplyActivity.class);
		intent.putExtra("goods", goods);
		holder.activity.startActivity(intent);
	}
}
