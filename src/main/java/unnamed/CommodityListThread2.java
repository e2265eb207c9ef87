/*
 * Loads a page of a store's commodity list off the UI thread and posts the result to the store
 * detail screen's handler under the caller's message code. The request in run blocks this thread,
 * and the message object is whatever the requestor returns, null included.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallStoreDetailActivity;
import com.fenvero.microearn.entity.mall.CommodityListWithGlobal;

public class CommodityListThread2 extends Thread {
    final MallStoreDetailActivity activity;
    final String url;
    final int what;

    public CommodityListThread2(MallStoreDetailActivity activity, String url, int what) {
        super();
        this.activity = activity;
        this.url = url;
        this.what = what;
    }

    public void run() {
        CommodityListWithGlobal commodityList = BaseActivity.getRequestor().getCommodityList(this.url);
        Message message = new Message();
        message.what = this.what;
        message.obj = commodityList;
        MallStoreDetailActivity.getHandler(activity).sendMessage(message);
    }
}
