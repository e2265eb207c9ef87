// Stand-in for the Baidu Map SDK 2.x PopupOverlay (not the real SDK): showPopup puts the view on
// the MapView; a click on it reports index 0 to the listener.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

	private final MapView mapView;
	private final PopupClickListener listener;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClickedPopup(0);
			}
		});
		// Point and offset are ignored; the SDK places the popup above that point.
		mapView.addView(view);
	}
}
