// Stand-in for the Baidu Location SDK's BDLocation (not the real SDK): it carries a fix of the
// platform's LocationManager as it is, without converting it to Baidu's coordinate system.
package com.baidu.location;

import android.location.Location;

public class BDLocation {

	private final Location fix;

	BDLocation(Location fix) {
		this.fix = fix;
	}

	public double getLatitude() {
		return fix.getLatitude();
	}

	public double getLongitude() {
		return fix.getLongitude();
	}

	/** Direction of travel in degrees (the SDK's spelling). */
	public float getDerect() {
		return fix.getBearing();
	}

	/** Accuracy radius in metres. */
	public float getRadius() {
		return fix.getAccuracy();
	}
}
