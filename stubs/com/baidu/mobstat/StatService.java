// Stand-in for the Baidu mobile statistics SDK's StatService (not the real SDK): no analytics
// service is reached, so every call does nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
	}
}
