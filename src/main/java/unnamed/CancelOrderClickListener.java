/*
 * Opens the order cancellation screen for one order. The Order goes in the "order" extra, and the
 * screen is started for a result under request code 202. The adapter attaches this listener only
 * where it shows the cancel button for status-1 orders.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderCancelActivity;
import com.fenvero.microearn.entity.Order;

class CancelOrderClickListener implements View.OnClickListener  {
	
    final OrderListAdapter adapter;
    final Order order;

    CancelOrderClickListener(OrderListAdapter adapter, Order order) {
      this.adapter = adapter;
      this.order = order;
    }

    public void onClick(View v) {
      Intent it = new Intent(adapter.activity, MallOrderCancelActivity.class);
      it.putExtra("order", this.order);
      adapter.activity.startActivityForResult(it, 202);
    }

}
