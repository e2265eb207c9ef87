/*
 * Starts the payment chooser for one unpaid order. It passes the order number as "orderId" and
 * sets "isStartedForPay" to true, using request code 201 so the result returns to the order list
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.PaymentChooseActivity;
import com.fenvero.microearn.entity.Order;

class PayClickListener  implements View.OnClickListener  {
	
  final OrderListAdapter adapter;
  final Order order;
  PayClickListener(OrderListAdapter adapter, Order order) {
    this.adapter = adapter;
    this.order= order;
  }

  public void onClick(View v) {
    Intent intent = new Intent(adapter.activity , PaymentChooseActivity.class);
    intent.putExtra("orderId", this.order.getNo());
    intent.putExtra("isStartedForPay", true);
    adapter.activity.startActivityForResult(intent, 201);
  }
}
