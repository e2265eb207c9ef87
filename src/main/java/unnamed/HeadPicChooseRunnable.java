/*
 * Fetches the member portrait list off the UI thread with null as the request argument. Whatever
 * comes back is posted to MallHeadPicChoose's handler as message code 3.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallHeadPicChoose;

public class HeadPicChooseRunnable implements Runnable {
    final MallHeadPicChoose activity;

    public HeadPicChooseRunnable(MallHeadPicChoose activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = BaseActivity.getRequestor().getMemberPortraitList(null);
        MallHeadPicChoose.getHandler(this.activity).sendMessage(msg);
    }
}
