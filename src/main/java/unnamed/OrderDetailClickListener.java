/*
 * Opens the order detail screen for the order at one list position. The order is read from the
 * adapter's list at tap time and passed as a Serializable "order" extra in a Bundle.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderDetailActivity;

import java.io.Serializable;

class OrderDetailClickListener implements View.OnClickListener {
	
  final OrderListAdapter adapter;
  final int position;
  OrderDetailClickListener(OrderListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v) {
    Intent intent = new Intent(adapter.activity , MallOrderDetailActivity.class);
    Bundle data = new Bundle();
    // The lookup happens at click time, so a position no longer in the list throws
    // IndexOutOfBoundsException.
    data.putSerializable("order", (Serializable)adapter.orders.get(this.position));
    intent.putExtras(data);
    adapter.activity.startActivity(intent);
  }
}
