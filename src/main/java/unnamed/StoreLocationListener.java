/*
 * Receives Baidu location fixes for the store-choosing activity. It dismisses the loading dialog
 * on every callback. When the fix is non-null, it fills the activity's request with latitude,
 * longitude, the fixed distance "100000" and the activity's serial number, then triggers a reload.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvero.microearn.activity.mall.MallCommodityStoreChooseActivity;

/**
 * 百度LBS定位回调函数
 * 
 *
 */
public class StoreLocationListener implements BDLocationListener {

    final MallCommodityStoreChooseActivity activity;

    /**
     * The private constructor holds the logic; the public one delegates to it.
     */
    private StoreLocationListener(MallCommodityStoreChooseActivity activity) {

        super();

        this.activity = activity;
    }

    public StoreLocationListener(MallCommodityStoreChooseActivity activity, StoreChooseItemClickListener listener) {

        this(activity);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // Dismissed before the null check, so the dialog closes even when no position was
        // obtained.
        MallCommodityStoreChooseActivity.getLoadingDialog(activity).dismiss();

        if (location != null) {

            // Coordinates are stored as decimal strings made with String.valueOf on the doubles.
            MallCommodityStoreChooseActivity.getRequest(activity).setLat(String.valueOf(location.getLatitude()));

            MallCommodityStoreChooseActivity.getRequest(activity).setLng(String.valueOf(location.getLongitude()));

            MallCommodityStoreChooseActivity.getRequest(activity).setDistance("100000");

            MallCommodityStoreChooseActivity.getRequest(activity).setSerialNumber(
                    MallCommodityStoreChooseActivity.getSerialNumber(activity));

            // The reload comes last, after every request field has been set.
            MallCommodityStoreChooseActivity.triggerReload(activity);
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
