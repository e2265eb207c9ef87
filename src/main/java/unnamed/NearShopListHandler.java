/*
 * Receives the nearby-store load result on the UI thread as message code 100. A status of "1"
 * stores the shop list, derives the logo array from it and builds the adapter, in that order
 * because the adapter reads both. Any other status shows the bean's error text as a long toast. A
 * null result ends silently.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallNearbyStoreList;
import com.fenvero.microearn.entity.NearShopListBean;

public class NearShopListHandler extends Handler {
    final MallNearbyStoreList activity;

    public NearShopListHandler(MallNearbyStoreList activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The progress bar is hidden for every message, whatever its code.
        MallNearbyStoreList.getProgressBar(this.activity).setVisibility(View.GONE);
        switch (msg.what) {
            case 100:
                NearShopListBean result = (NearShopListBean) msg.obj;
                if (result != null && "1".equals(result.getStatus())) {
                    MallNearbyStoreList.setShops(this.activity, result.getList());
                    // extractLogos reads the list stored on the line above, not the previous one.
                    MallNearbyStoreList.setLogos(this.activity, MallNearbyStoreList.extractLogos(this.activity, MallNearbyStoreList.getShops(this.activity)));
                    MallNearbyStoreList.setupAdapter(this.activity);
                    return;
                } else if (result != null) {
                    Toast.makeText(this.activity, result.getError(), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
