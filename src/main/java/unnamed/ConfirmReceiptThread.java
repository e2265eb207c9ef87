/*
 * Sends the confirm-receipt request off the UI thread. It posts the AdviceStatus to the order list
 * handler as message 5, with the row position in arg1. On success, OrderListHandler case 5 sets
 * that order's status to 9.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.entity.AdviceStatus;

class ConfirmReceiptThread extends Thread {
  final ConfirmReceiptDialogListener dialogListener;

  ConfirmReceiptThread(ConfirmReceiptDialogListener dialogListener) {
    this.dialogListener = dialogListener;
  }

  public void run() {
	//在这里向后台请求改变该订单状态
    AdviceStatus adviceStatus = BaseActivity.getRequestor().
    		confirmReceipt(MallOrderListActivity.buildOrderRequestFor(
    			dialogListener.receiptClickListener.adapter.activity, 
    			dialogListener.receiptClickListener.order.getId()));
    
    Message msg = new Message();
    msg.what = 5;
    msg.obj = adviceStatus;
    // The row position captured when the row was bound. The handler uses it to index the
    // activity's order list.
    msg.arg1 = dialogListener.receiptClickListener.position;
    MallOrderListActivity.getHandler(dialogListener.receiptClickListener.adapter.activity).sendMessage(msg);
  }
}
