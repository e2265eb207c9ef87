/*
 * Fetches after-sale records off the main thread through the shared requestor. It sends
 * requestParam unchanged, then posts the OrderAfterSaleListWithGlobal as message code 1 with the
 * result in obj to the activity's handler, where AfterSaleListHandler processes it.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleListActivity;
import com.fenvero.microearn.entity.mall.OrderAfterSaleListWithGlobal;

public class AfterSaleListLoadThread extends Thread {

  public AfterSaleListLoadThread(MallOrderAfterSaleListActivity activity, String requestParam) {
    this.activity = activity;
    this.requestParam = requestParam;
  }

  final String requestParam;
  final MallOrderAfterSaleListActivity activity;

  public void run() {

    OrderAfterSaleListWithGlobal result = BaseActivity.getRequestor().getOrderAfterSaleList(requestParam);
    Message msg = new Message();
    msg.what = 1;
    msg.obj = result;
    MallOrderAfterSaleListActivity.getHandler(activity).sendMessage(msg);
  }

}
