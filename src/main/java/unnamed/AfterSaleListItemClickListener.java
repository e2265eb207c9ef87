/*
 * Opens the after-sale detail screen when a list row is tapped. The tapped OrderAfterSale is
 * passed under "orderAfterSale", the same key the tvPay button uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleDetailActivity;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleListActivity;
import com.fenvero.microearn.entity.mall.OrderAfterSale;

public class AfterSaleListItemClickListener implements AdapterView.OnItemClickListener {

  public AfterSaleListItemClickListener(MallOrderAfterSaleListActivity activity) {
    this.activity = activity;
  }

  final MallOrderAfterSaleListActivity activity;


  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The record is looked up by position in the activity's order list, so that list must be in
    // the same order as the rows on screen.
    OrderAfterSale orderAfterSale = (OrderAfterSale) MallOrderAfterSaleListActivity.getOrderList(activity).get(position);
    Intent i = new Intent(activity, MallOrderAfterSaleDetailActivity.class);
    i.putExtra("orderAfterSale", orderAfterSale);
    activity.startActivity(i);


  }
}
