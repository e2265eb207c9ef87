/*
 * Location callback for the order confirm screen. On a non-null fix it marks the post fee as
 * loaded and stores the distance the activity computes from the fix's latitude and longitude. It
 * then unregisters the activity's location listener and stops the client if it is running.
 */
package unnamed;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvero.microearn.activity.mall.MallOrderConfirmActivity;

public class OrderLocationListener implements BDLocationListener {
	private final MallOrderConfirmActivity activity;
	
	public OrderLocationListener(MallOrderConfirmActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// The loading bar is hidden even for a null fix, and a null fix leaves the listener
		// registered for the next one.
		MallOrderConfirmActivity.getLoadingBar(activity).setVisibility(View.GONE);
		if (null != location) {
			MallOrderConfirmActivity.setPostFeeLoaded(activity, true);
			MallOrderConfirmActivity.setDistance(activity, MallOrderConfirmActivity.calculateDistance(activity, location.getLatitude(), location.getLongitude()));
			MallOrderConfirmActivity.getLocationClient(activity).unRegisterLocationListener(MallOrderConfirmActivity.getLocationListener(activity));
			if (MallOrderConfirmActivity.getLocationClient(activity).isStarted()) {
				MallOrderConfirmActivity.getLocationClient(activity).stop();
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
		
	}

}
