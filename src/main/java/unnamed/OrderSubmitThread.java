/*
 * Submits an order off the main thread and posts the OrderSubmitResult as message code 202 to
 * MallOrderConfirmActivity's handler. That handler also receives code 201 from
 * OrderAddressLoadThread, so the two codes must stay distinct.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallOrderConfirmActivity;
import com.fenvero.microearn.entity.mall.OrderSubmitResult;

public class OrderSubmitThread extends Thread {

  public OrderSubmitThread(MallOrderConfirmActivity activity, String requestParam) {
    this.activity = activity;
    this.requestParam = requestParam;
  }

  final String requestParam;
  final MallOrderConfirmActivity activity;

  public void run() {
    OrderSubmitResult result = BaseActivity.getRequestor().submitOrder(requestParam);
    Message msg = new Message();
    msg.what = 202;
    msg.obj = result;
    MallOrderConfirmActivity.getHandler(activity).sendMessage(msg);
  }
}
