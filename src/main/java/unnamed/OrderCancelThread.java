/*
 * Submits a cancellation through the requestor's after-sale apply call off the main thread. The
 * ResponseGlobal is then posted as message code 102 to MallOrderCancelActivity's handler, which
 * OrderCancelHandler processes.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallOrderCancelActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

public class OrderCancelThread extends Thread {

  public OrderCancelThread(MallOrderCancelActivity activity, String requestParam) {
    this.activity = activity;
    this.requestParam = requestParam;
  }

  final String requestParam;
  final MallOrderCancelActivity activity;

  public void run() {
    ResponseGlobal result = BaseActivity.getRequestor().submitAfterSaleApply(requestParam);
    Message msg = new Message();
    msg.what = 102;
    msg.obj = result;
    MallOrderCancelActivity.getHandler(activity).sendMessage(msg);
  }

}
