/*
 * Reports whether the device currently has an active, available network, using
 * ConnectivityManager.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 类描述：用于检测网络可用性的工具类
 * <p>
 */
public class NetworkUtil {


	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		Log.i("NetworkAvailable", "isNetworkAvailable");
		NetworkInfo activeNetInfo = getActiveNetworkInfo(context);
		// True only when an active network exists and reports isAvailable. Having no active
		// network gives false.
		if (activeNetInfo != null && activeNetInfo.isAvailable()) {
			return true;
		}
		return false;
	}

	/**
	 * 获取当前网络，返回NetworkInfo 对象
	 */
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		Log.i("NetworkAvailable", "getActiveNetWorkInfo...");
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null ConnectivityManager or a missing permission throws inside this try, so the caller
		// sees null and isNetworkAvailable returns false.
		try {
			return connectivity.getActiveNetworkInfo();
		} catch (Exception e) {
			Log.i("NetworkAvailable", e.toString());
		}

		return null;
	}
	

}
