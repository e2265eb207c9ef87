/*
 * Location callback that handles each non-null fix by turning latitude and longitude into strings
 * and starting the fragment's nearby request, passing longitude first and then latitude.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvero.microearn.activity.mall.MallCommodityCategoryFirstFragment;

public class LocationReceiver implements BDLocationListener{
	final MallCommodityCategoryFirstFragment fragment;
	
	public LocationReceiver(MallCommodityCategoryFirstFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// Concatenating with "" converts the double through Double.toString, so 39.9 becomes
			// "39.9".
			String lat = location.getLatitude() + "";
			String lon = location.getLongitude() + "";
			
			MallCommodityCategoryFirstFragment.startRequest(fragment,
					lon,lat);
			
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

}
