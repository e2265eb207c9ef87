/*
 * Fetches the after-sale order log for the given request XML off the UI thread, then posts the
 * LogForDetails result to the detail activity's handler as message code 1. The request call
 * blocks, which is why it runs on this worker thread and not the UI thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleDetailActivity;
import com.fenvero.microearn.entity.mall.LogForDetails;

public class OrderAfterSaleDetailThread extends Thread {
    final MallOrderAfterSaleDetailActivity activity;
    final String requestXml;

    public OrderAfterSaleDetailThread(MallOrderAfterSaleDetailActivity activity, String requestXml) {
        this.activity = activity;
        this.requestXml = requestXml;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        LogForDetails rp = BaseActivity.getRequestor().getOrderLog(this.requestXml);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = rp;
        MallOrderAfterSaleDetailActivity.getHandler(this.activity).sendMessage(msg);
    }
}
