/*
 * Routes results from the after-sale worker threads back into the activity by message code,
 * running on the handler's looper thread. Code 1 carries the ResponseGlobal from the submit thread
 * and hides the loading bar before dispatching it. Code 2 carries the output string of the image
 * compression task. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

public class AfterSaleApplyHandler extends Handler {
    final MallOrderAfterSaleApplyActivity activity;

    public AfterSaleApplyHandler(MallOrderAfterSaleApplyActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                MallOrderAfterSaleApplyActivity.getLoadingBar(this.activity).setVisibility(View.GONE);
                MallOrderAfterSaleApplyActivity.dispatchSubmitResult(this.activity, (ResponseGlobal) msg.obj);
                return;
            case 2:
                MallOrderAfterSaleApplyActivity.dispatchImageCompressed(this.activity, (String) msg.obj);
                return;
            default:
                return;
        }
    }
}
