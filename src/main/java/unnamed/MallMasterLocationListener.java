/*
 * Handles location fixes for MallMasterFragment by passing each non-null fix to startLogin,
 * longitude first. Unlike the main activity's listener, it keeps no located flag and stores
 * nothing, so every fix calls startLogin again. POI callbacks are ignored.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvero.microearn.activity.mall.MallMasterFragment;
import com.fenvero.microearn.entity.LatLang;

public class MallMasterLocationListener implements BDLocationListener
{
	final MallMasterFragment fragment;
	
	private MallMasterLocationListener(MallMasterFragment fragment)
	{
		this.fragment = fragment;
	}

	// The second argument is not used.
	public MallMasterLocationListener(MallMasterFragment fragment, MallMasterPagerHandler unused)
	{
		this(fragment);
	}
	
	@Override
	public void onReceiveLocation(BDLocation location)
	{
		if (location != null) {
			// Concatenation with an empty string gives Java's default text for each double.
			String latitude = location.getLatitude() + "";
			String longitude = location.getLongitude() + "";

			LatLang latLang = new LatLang();
			latLang.setLat(latitude);
			latLang.setLng(longitude);
			
			MallMasterFragment.startLogin(fragment, longitude, latitude);
		}
	}

	@Override
	public void onReceivePoi(BDLocation location)
	{
	}
}
