/*
 * Performs the blocking after-sale submit request off the UI thread, then posts its ResponseGlobal
 * to the activity's UI handler as message code 1, which AfterSaleApplyHandler dispatches.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

public class AfterSaleApplyThread extends Thread {
    final MallOrderAfterSaleApplyActivity activity;
    final String requestXml;

    public AfterSaleApplyThread(MallOrderAfterSaleApplyActivity activity, String requestXml) {
        this.activity = activity;
        this.requestXml = requestXml;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // This call blocks the worker thread; its result reaches the activity only through the
        // message below, never by touching views here.
        ResponseGlobal rp = BaseActivity.getRequestor().submitAfterSaleApply(this.requestXml);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = rp;
        MallOrderAfterSaleApplyActivity.getUiHandler(this.activity).sendMessage(msg);
    }
}
