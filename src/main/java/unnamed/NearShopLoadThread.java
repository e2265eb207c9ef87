/*
 * Loads stores near a point off the UI thread, with a fixed third argument of "100000". It stores
 * the bean on the activity, then posts it to the handler as code 100.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallNearbyStoreList;
import com.fenvero.microearn.entity.NearShopListBean;

public class NearShopLoadThread extends Thread {
    MallNearbyStoreList activity;
    String latitude;
    String longitude;

    public NearShopLoadThread(MallNearbyStoreList activity, String latitude, String longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // loadNearShops takes longitude before latitude, while the constructor takes latitude
        // first. The message below reads the bean back from the activity field rather than using
        // this local.
        NearShopListBean shopListBean = NearShopManager.getInstance().loadNearShops(this.longitude, this.latitude, "100000");
        MallNearbyStoreList.setShopListBean(this.activity, shopListBean);
        Message msg = new Message();
        msg.what = 100;
        msg.obj = MallNearbyStoreList.getShopListBean(this.activity);
        MallNearbyStoreList.getHandler(this.activity).sendMessage(msg);
    }
}
