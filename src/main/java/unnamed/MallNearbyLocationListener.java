/*
 * Turns each location fix into a nearby-store request on the fragment, converting latitude and
 * longitude to decimal strings. Null fixes are dropped, and point-of-interest callbacks do
 * nothing.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvero.microearn.activity.mall.MallNearbyStoreFragment;

public class MallNearbyLocationListener implements BDLocationListener {
    final MallNearbyStoreFragment fragment;

    public MallNearbyLocationListener(MallNearbyStoreFragment mallNearbyStoreFragment, NearbyShopLoadThread nearbyShopLoadThread) {
        this(mallNearbyStoreFragment);
    }

    private MallNearbyLocationListener(MallNearbyStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.location.BDLocationListener
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            String latitude = location.getLatitude() + "";
            String longitude = location.getLongitude() + "";
            // startRequest takes longitude first and latitude second, the reverse of the order in
            // which they are read above.
            MallNearbyStoreFragment.startRequest(this.fragment, longitude, latitude);
        }
    }

    @Override // com.baidu.location.BDLocationListener
    public void onReceivePoi(BDLocation location) {
    }
}
