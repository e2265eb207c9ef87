/*
 * Turns the message from AfterSaleListLoadThread (code 1) into UI updates on the handler's thread.
 * It hides the progress bar, then passes the result, unchecked and possibly null, to the
 * activity's deliverResult. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleListActivity;
import com.fenvero.microearn.entity.mall.OrderAfterSaleListWithGlobal;

public class AfterSaleListHandler extends Handler {

  public AfterSaleListHandler(MallOrderAfterSaleListActivity activity) {
    this.activity = activity;
  }

  final MallOrderAfterSaleListActivity activity;

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case (1):
        MallOrderAfterSaleListActivity.getProgressBar(activity).setVisibility(View.GONE);
        MallOrderAfterSaleListActivity.deliverResult(activity, (OrderAfterSaleListWithGlobal) msg.obj);
        break;

    }
  }
}
