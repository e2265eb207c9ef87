/*
 * Handles a location fix for the commodity screen. It hides the loading bar and writes latitude,
 * longitude and the screen's distance into the agent request. Unless skipping is set or the serial
 * number is empty, it also sets the serial number and starts the agent thread. It then sets the
 * skip flag, detaches this listener and stops the location client, so a later fix does not start
 * the lookup again.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvero.microearn.activity.mall.MallCommodityActivity;

public class MallLocationListener implements BDLocationListener {
	final MallCommodityActivity activity;
	private MallLocationListener(MallCommodityActivity activity) {
		this.activity=activity;
	}

	/**
	 * The extra argument is ignored; both constructors only keep the activity.
	 */
	public MallLocationListener(MallCommodityActivity activity, Object access) {
		this(activity);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		MallCommodityActivity.getLoadingBar(activity).setVisibility(View.GONE);
		if(location != null){
			MallCommodityActivity.getAgentRequest(activity).setLat(""+location.getLatitude());
			MallCommodityActivity.getAgentRequest(activity).setLng(""+location.getLongitude());
			MallCommodityActivity.getAgentRequest(activity).setDistance(MallCommodityActivity.getDistance(activity));
			if(!MallCommodityActivity.isSkipLocation(activity) && !TextUtils.isEmpty(MallCommodityActivity.getSerialNumber(activity))){
				MallCommodityActivity.getAgentRequest(activity).setSerialNumber(MallCommodityActivity.getSerialNumber(activity));
				MallCommodityActivity.callStartAgentThread(activity);
			}
			MallCommodityActivity.setSkipLocation(activity, true);
			MallCommodityActivity.getLocationClient(activity).unRegisterLocationListener(MallCommodityActivity.getLocationListener(activity));
			if(MallCommodityActivity.getLocationClient(activity).isStarted()){
				MallCommodityActivity.getLocationClient(activity).stop();
			}
			
		}
		
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}
}
