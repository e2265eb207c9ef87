package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderCancelActivity;
import com.fenvero.microearn.entity.Order;

class CancelOrderClickListener implements View.OnClickListener  {
	
    final OrderListAdapter adapter;
    final Order order;

    CancelOrderClickListener(OrderListAdapter paramOrderListAdapter, Order paramOrder) {
      this.adapter = paramOrderListAdapter;
      this.order = paramOrder;
    }

    /**
     * Passes the whole order to the cancel screen. Its result returns to the activity under
     * request code 202.
     */
    public void onClick(View paramView) {
      Intent it = new Intent(adapter.activity, MallOrderCancelActivity.class);
      it.putExtra("order", this.order);
      adapter.activity.startActivityForResult(it, 202);
    }

}
