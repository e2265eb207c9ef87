/*
 * Compresses an image off the UI thread with BitmapUtil, then posts the resulting string to the
 * activity's UI handler as message code 2. There AfterSaleApplyHandler passes it to
 * dispatchImageCompressed. The two constructor strings reach compressImage unchanged and in the
 * same order.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;

public class AfterSaleStringTask implements Runnable {
    final MallOrderAfterSaleApplyActivity activity;
    final String firstArg;
    final String secondArg;

    public AfterSaleStringTask(MallOrderAfterSaleApplyActivity activity, String firstArg, String secondArg) {
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // java.lang.Runnable
    public void run() {
        String output = BitmapUtil.compressImage(this.firstArg, this.secondArg);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = output;
        MallOrderAfterSaleApplyActivity.getUiHandler(this.activity).sendMessage(msg);
    }
}
