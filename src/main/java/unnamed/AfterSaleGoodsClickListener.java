/*
 * Opens PhysicalCommodityDetailActivity for the product behind an after-sale row. It builds a
 * CommodityBean holding only the product id, initial price and name from the OrderAfterSale, and
 * passes it under the extra key "CommodityBean".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.mall.OrderAfterSale;

class AfterSaleGoodsClickListener implements View.OnClickListener {
  AfterSaleGoodsClickListener(AfterSaleAdapter adapter,OrderAfterSale orderAfterSale) {
    this.adapter = adapter;
    this.orderAfterSale = orderAfterSale;
  }

  final AfterSaleAdapter adapter;
  final OrderAfterSale orderAfterSale;


  public void onClick(View v) {

    Intent i = new Intent(adapter.activity, PhysicalCommodityDetailActivity.class);
    // CommodityBean is an inner class, so an enclosing CommodityListBean instance is created only
    // to construct it.
    CommodityListBean.CommodityBean commodityBean = new CommodityListBean().new CommodityBean();
    commodityBean.setId(orderAfterSale.getProid());
    commodityBean.setPrice(orderAfterSale.getProprice_initial());
    commodityBean.setName(orderAfterSale.getProname());
    i.putExtra("CommodityBean", commodityBean);
    adapter.activity.startActivity(i);
  }
}
