// Stand-in for the Baidu Map SDK 2.x MyLocationOverlay (not the real SDK): it holds the data of
// the user's position; nothing is drawn.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {

	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getMyLocation() {
		return data;
	}
}
