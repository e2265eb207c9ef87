/*
 * Asks for confirmation before deleting an order. A tap builds a non-cancellable dialog: the
 * positive button leads to DeleteConfirmListener and then DeleteOrderThread, and the negative
 * button only closes it. The order and row position are kept for that thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.entity.Order;

/**
 * 删除订单
 */
class DeleteOrderClickListener implements View.OnClickListener {
	
  final OrderListAdapter adapter;
  final Order order;
  /**
   * The row position at bind time. It becomes msg.arg1, and on success the handler removes the
   * list entry at that index.
   */
  final int position;
  DeleteOrderClickListener(OrderListAdapter adapter, 
		  Order order, int position) {
	this.adapter = adapter; 
    this.order = order;
    this.position = position;
  }

  public void onClick(View v) {
    AlertDialog.Builder build = new AlertDialog.Builder( MallOrderListActivity.getActivity(adapter.activity));
    build.setMessage("确定删除吗?");
    build.setCancelable(false);
    build.setPositiveButton("确定", new DeleteConfirmListener(this));
    build.setNegativeButton("取消", new DeleteCancelListener(this));
    build.create().show();
  }

}
