/*
 * Handles a location fix from the Baidu client for a SkuPopupWindow. It fills the owner's agent
 * request with latitude, longitude, a fixed distance and the serial number. It starts the agent
 * load only when a serial number is set, marks the location as ready, then unregisters and stops
 * the client.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver3 implements BDLocationListener {

	final SkuPopupWindow owner;
	LocationReceiver3(SkuPopupWindow owner) {
		this.owner = owner;
	}
	
	// 接收位置数据
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, and the listener stays registered.
		if (location != null) {
			// 经纬度
			owner.agentRequest.setLat(""+ location.getLatitude());
			owner.agentRequest.setLng(""+ location.getLongitude());
			owner.agentRequest.setDistance("100000");
			owner.agentRequest.setSerialNumber(owner.serialNumber);
			
			if (!TextUtils.isEmpty(owner.serialNumber)) {
				owner.startAgentLoad(1);
			}
			owner.locationReady = true;
			// 位置监听注销
			owner.mLocClient.unRegisterLocationListener(owner.myListener3);
			owner.mLocClient.stop();
		}
	}

	@Override
	public void onReceivePoi(BDLocation poi) {
		
	}

}
