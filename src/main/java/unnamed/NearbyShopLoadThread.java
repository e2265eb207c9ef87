/*
 * Loads nearby shops for one latitude and longitude pair on its own thread and posts the result to
 * the fragment's handler. The blocking call stays off the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallNearbyStoreFragment;
import com.fenvero.microearn.entity.NearShopListBean;

/**
 * 信息请求线程
 * 
 *
 */
public class NearbyShopLoadThread extends Thread {

    final String latitude;

    final String longitude;

    final MallNearbyStoreFragment fragment;

    public NearbyShopLoadThread(MallNearbyStoreFragment fragment, String latitude, String longitude) {

        super();

        this.fragment = fragment;

        this.latitude = latitude;

        this.longitude = longitude;
    }

    @Override
    public void run() {

        // The fixed string "100000" goes to loadNearShops as its third argument. The result may be
        // null.
        NearShopListBean result = NearShopManager.getInstance().loadNearShops(latitude, longitude,
                "100000");

        Message message = new Message();

        // 100 is the only code that NearbyShopHandler handles.
        message.what = 100;

        message.obj = result;

        MallNearbyStoreFragment.getHandler(fragment).sendMessage(message);
    }
}
