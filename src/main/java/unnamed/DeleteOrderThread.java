/*
 * Sends the delete-order request off the UI thread. It posts the AdviceStatus to the order list
 * handler as message 4, with the row position in arg1. OrderListHandler case 4 removes that row
 * when the status is 1.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.entity.AdviceStatus;

class DeleteOrderThread extends Thread {
	
  final DeleteConfirmListener confirmListener;
  DeleteOrderThread(DeleteConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  public void run() {
    // buildOrderRequestFor builds the request from the activity and the order id;
    // ConfirmReceiptThread uses the same helper.
    AdviceStatus adviceStatus = BaseActivity.getRequestor().deleteOrder(
         MallOrderListActivity.buildOrderRequestFor(confirmListener.clickListener.adapter.activity,
    		 confirmListener.clickListener.order.getId()));
    Message msg = new Message();
    msg.obj = adviceStatus;
    msg.arg1 = confirmListener.clickListener.position;
    msg.what = 4;
    MallOrderListActivity.getHandler(confirmListener.clickListener.adapter.activity).sendMessage(msg);
  }
}
