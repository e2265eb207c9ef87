// Stand-in for the Baidu Location SDK's BDLocationListener (not the real SDK).
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	/** Default, since some listeners in the code leave it out and others override it. */
	default void onReceivePoi(BDLocation poiLocation) {
	}
}
