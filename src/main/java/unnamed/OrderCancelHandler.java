/*
 * Handles code 102 from OrderCancelThread on the handler's thread. It hides the cancel screen's
 * progress bar and passes the ResponseGlobal, possibly null, to the activity's deliverResult.
 * Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderCancelActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

public class OrderCancelHandler extends Handler {

  public OrderCancelHandler(MallOrderCancelActivity activity) {
    this.activity = activity;
  }

  final MallOrderCancelActivity activity;

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case (102):
        MallOrderCancelActivity.getProgressBar(activity).setVisibility(View.GONE);
        MallOrderCancelActivity.deliverResult(activity, (ResponseGlobal) msg.obj);
        break;

    }
  }
}
