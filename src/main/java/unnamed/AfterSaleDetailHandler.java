/*
 * Runs on the handler's thread and shows an after-sale record's log in the detail screen's list.
 * Message code 1 carries a LogForDetails, or null, in obj. The progress bar is hidden in either
 * case, but only a non-null log installs a new AfterSaleLogAdapter. Other codes fall through to
 * the superclass.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleDetailActivity;
import com.fenvero.microearn.entity.mall.LogForDetails;

public class AfterSaleDetailHandler extends Handler {

  public AfterSaleDetailHandler(MallOrderAfterSaleDetailActivity activity) {
    this.activity = activity;
  }

  final MallOrderAfterSaleDetailActivity activity;


  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        MallOrderAfterSaleDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
        LogForDetails log = (LogForDetails) msg.obj;
        if (log != null) {
          // The list is disabled so its log rows don't respond to touches.
          MallOrderAfterSaleDetailActivity.getListView(activity).setEnabled(false);
          MallOrderAfterSaleDetailActivity.getListView(activity).setAdapter(new AfterSaleLogAdapter(activity, activity, log));
        }
        break;
    }
    super.handleMessage(msg);
  }
}
