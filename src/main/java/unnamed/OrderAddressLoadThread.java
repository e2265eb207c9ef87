/*
 * Fetches post addresses for order confirmation off the main thread. The result is posted
 * unchecked to MallOrderConfirmActivity's handler as message code 201, with the
 * OrderPostAddressWithGlobal in obj.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallOrderConfirmActivity;
import com.fenvero.microearn.entity.mall.OrderPostAddressWithGlobal;

public class OrderAddressLoadThread extends Thread {

  public OrderAddressLoadThread(MallOrderConfirmActivity activity, String requestParam) {
    this.activity = activity;
    this.requestParam = requestParam;
  }

  final String requestParam;
  final MallOrderConfirmActivity activity;

  public void run() {
    OrderPostAddressWithGlobal result = BaseActivity.getRequestor().getOrderPostAddress(requestParam);
    Message msg = new Message();
    msg.what = 201;
    msg.obj = result;
    MallOrderConfirmActivity.getHandler(activity).sendMessage(msg);
  }
}
