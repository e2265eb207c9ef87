// Stand-in for the Baidu Map SDK 2.x BMapManager (not the real SDK): there is no map engine to
// start, so init always succeeds.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(Object generalListener) {
		return true;
	}
}
