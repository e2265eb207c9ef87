/*
 * Receives Baidu location fixes for the look-around activity. It writes the latitude and longitude
 * as strings into the activity's agent list object. After the first non-null fix, it unregisters
 * the listener the activity holds and stops the location client.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvero.microearn.activity.mall.MallCommodityLookAroundActivity;

/**
 * 百度LBS定位回调函数
 * 
 *
 */
public class LookAroundLocationListener implements BDLocationListener {

    final MallCommodityLookAroundActivity activity;

    /**
     * The private constructor does the work; the public one delegates to it.
     */
    private LookAroundLocationListener(MallCommodityLookAroundActivity activity) {

        super();

        this.activity = activity;
    }

    public LookAroundLocationListener(MallCommodityLookAroundActivity activity, Object listener) {

        this(activity);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // A null fix changes nothing and leaves the client running, so a later callback can still
        // supply the position.
        if (location != null) {

            MallCommodityLookAroundActivity.getAgentList(activity).setLat(String.valueOf(location.getLatitude()));

            MallCommodityLookAroundActivity.getAgentList(activity).setLng(String.valueOf(location.getLongitude()));

            MallCommodityLookAroundActivity.getLocationClient(activity).unRegisterLocationListener(
                    MallCommodityLookAroundActivity.getLocationListener(activity));

            // Stopping comes after unregistering, so no further fixes reach this listener.
            MallCommodityLookAroundActivity.getLocationClient(activity).stop();
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
