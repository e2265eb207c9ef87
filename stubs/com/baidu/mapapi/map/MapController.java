// Stand-in for the Baidu Map SDK 2.x MapController (not the real SDK): it keeps the centre and
// zoom on its MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(float zoom) {
		mapView.zoom = zoom;
	}

	public void setCenter(GeoPoint center) {
		mapView.center = center;
	}

	public void animateTo(GeoPoint center) {
		// Jumps at once; the SDK animates the move.
		mapView.center = center;
	}
}
