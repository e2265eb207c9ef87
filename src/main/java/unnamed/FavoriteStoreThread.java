/*
 * Sends the favourite-store request off the UI thread and posts the response to the store detail
 * screen's handler under the caller's message code. A null response is posted as well, so the
 * handler must allow obj to be null.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallStoreDetailActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

public class FavoriteStoreThread extends Thread {
    final MallStoreDetailActivity activity;
    final String url;
    final int what;

    public FavoriteStoreThread(MallStoreDetailActivity activity, String url, int what) {
        super();
        this.activity = activity;
        this.url = url;
        this.what = what;
    }

    public void run() {
        ResponseGlobal response = BaseActivity.getRequestor().sendFavoriteAction(this.url);
        Message message = new Message();
        message.what = this.what;
        message.obj = response;
        MallStoreDetailActivity.getHandler(activity).sendMessage(message);
    }
}
