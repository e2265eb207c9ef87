/*
 * First step of confirming receipt. A tap shows a yes/no dialog; its positive button passes this
 * listener to ConfirmReceiptDialogListener, which starts the request thread. The order and its
 * list position are kept here so the thread can reach them later.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.entity.Order;

class ConfirmReceiptClickListener implements View.OnClickListener {
	
  final OrderListAdapter adapter;
  final Order order;
  final int position;

  ConfirmReceiptClickListener(OrderListAdapter adapter,  Order order,  int position) {
    this.adapter = adapter;
    this.order =  order;
    this.position = position;
  }

  public void onClick(View v) {
    AlertDialog.Builder build = new AlertDialog.Builder(
    	MallOrderListActivity.getActivity(adapter.activity));
    build.setMessage("确定收货吗?");
    // Back and outside taps can't dismiss the dialog, so only the two buttons close it.
    build.setCancelable(false);
    // 确定按钮动作
    build.setPositiveButton("确定", new ConfirmReceiptDialogListener(this));
    // 取消按钮动作
    build.setNegativeButton("取消", new ReceiptCancelListener(this));
    build.create().show();
  }

}
