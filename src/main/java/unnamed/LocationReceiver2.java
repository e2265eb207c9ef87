/*
 * Location callback for the commodity list fragment. It writes a fix's latitude and longitude into
 * the fragment's agent list as strings, then unregisters the fragment's location listener and
 * stops the location client if it is running.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvero.microearn.activity.mall.MallCommodityListFragment;

public class LocationReceiver2 implements BDLocationListener {
	final MallCommodityListFragment fragment;
	
	private LocationReceiver2(MallCommodityListFragment fragment) {
		this.fragment = fragment;
	}

	// Entry point used by the fragment to reach the private constructor
	public LocationReceiver2(MallCommodityListFragment fragment, Object access) {
		this(fragment);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, which leaves the listener registered for the next fix.
		if (location != null) {
			MallCommodityListFragment.getAgentList(fragment).setLat("" + location.getLatitude());
			MallCommodityListFragment.getAgentList(fragment).setLng("" + location.getLongitude());
			MallCommodityListFragment.getLocationClient(fragment).unRegisterLocationListener(MallCommodityListFragment.getLocationListener(fragment));
			if (MallCommodityListFragment.getLocationClient(fragment).isStarted())
				MallCommodityListFragment.getLocationClient(fragment).stop();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
		
	}

}
