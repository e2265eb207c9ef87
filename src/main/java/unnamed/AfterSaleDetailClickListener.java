/*
 * Opens MallOrderAfterSaleDetailActivity for one after-sale record when a row's tvPay button is
 * clicked. The record is passed under the extra key "orderAfterSale" and is started from the
 * adapter's activity rather than from the clicked view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleDetailActivity;
import com.fenvero.microearn.entity.mall.OrderAfterSale;

class AfterSaleDetailClickListener implements View.OnClickListener {
  AfterSaleDetailClickListener(AfterSaleAdapter adapter,OrderAfterSale orderAfterSale) {
    this.adapter = adapter;
    this.orderAfterSale = orderAfterSale;
  }

  final AfterSaleAdapter adapter;
  final OrderAfterSale orderAfterSale;


  public void onClick(View v) {
    Intent i = new Intent(adapter.activity, MallOrderAfterSaleDetailActivity.class);
    i.putExtra("orderAfterSale", orderAfterSale);
    adapter.activity.startActivity(i);
  }
}
