/*
 * Shows mall categories in a list, basing its request on the device location from the Baidu
 * location SDK. onCreateView inflates the layout, shows the progress bar, binds row clicks and
 * sets up a LocationClient. onResume starts the client and asks for a fix, and onPause stops it. A
 * usable fix in LocationReceiver starts a NearShopThread unless one is already running. That
 * thread, FranchiseeThread and CategoryHandler are each given this fragment and work with its near
 * shop, franchisees, categories and icon URLs through the static accessors. buildRequestXml
 * assembles the signed XML request.
 */
package com.fenvero.microearn.activity.mall;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.entity.Franchiseesub;
import com.fenvero.microearn.entity.NearShop;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CategoryAdapter2;
import unnamed.CategoryHandler;
import unnamed.CategoryItemClickListener2;
import unnamed.DebugLog;
import unnamed.FranchiseeThread;
import unnamed.Md5Util;
import unnamed.NearShopThread;

public class MallCommodityCategoryFirstFragment extends BaseFragment {
	private ListView listView;
	private NearShop nearShop;
	private List franchisees;
	private List categories;
	/**
	 * Holds the latest NearShopThread, so that no more than one runs at a time.
	 */
	private Thread requestThread;
	private String[] iconUrls;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ProgressBar progressBar;
	private final int maxResults = 100;
	private LocationClient locationClient = null;
	private LocationClientOption locationOption = new LocationClientOption();
	private BDLocationListener locationListener = new LocationReceiver();
	private Handler handler = new CategoryHandler(this);

	// 定位监听器
	private class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			locationClient.unRegisterLocationListener(locationListener);
			if (location != null) {
				String lat = String.valueOf(location.getLatitude());
				String lon = String.valueOf(location.getLongitude());
				DebugLog.info("Location", "lat=" + lat + " lon=" + lon);

				// 4.9E-324 is String.valueOf(Double.MIN_VALUE). A coordinate equal to it is
				// treated as no fix, so it is only logged and no request is started.
				if (lat == null || lon == null || "4.9E-324".equals(lat)
						|| "4.9E-324".equals(lon)) {
					DebugLog.info("Location", "GPS未开");

				} else {
					// Lowercases the exponent mark of scientific notation, for example "1.0E-5"
					// becomes "1.0e-5". A plain decimal passes through unchanged.
					lat = replaceAllSafe(lat, "E", "e");
					lon = replaceAllSafe(lon, "E", "e");
					// The order matters: latitude and longitude are passed here, then reversed
					// into NearShopThread, which receives longitude first.
					startRequestIfIdle(lat, lon);

				}
			} else {
				DebugLog.info("Location", "location==null");
			}
		}
	}

	/**
	 * Returns the input unchanged if replaceAll throws, for example on an invalid pattern or a
	 * null string, in which case null comes back.
	 */
	private String replaceAllSafe(String str, String regex, String replacement) {
		try {
			return str.replaceAll(regex, replacement);
		} catch (Exception localException) {
		}
		return str;
	}

	private void showCategories(List categories) {
		listView.setAdapter(new CategoryAdapter2(this, categories));
	}

	/**
	 * One icon URL per entry in list order. A null list gives an empty array rather than null.
	 */
	private String[] collectIcons(List franchiseesubs) {
		String[] urls;

		if (franchiseesubs != null)
		{
			urls = new String[franchiseesubs.size()];
			for (int i = 0; i < urls.length; i++)
			{
				urls[i] = ((Franchiseesub) franchiseesubs.get(i)).getIcon();
			}
		} else
		{
			urls = new String[0];
		}

		return urls;
	}

	private String buildRequestXml() {
		RequestContent context = new RequestContent();
		RequestGlobal global = new RequestGlobal();
		RequestBody body = new RequestBody();
		StringBuilder sb = new StringBuilder();

		// agentId, the nearby shop's id, is sent only when that shop is known, and categoryId is
		// always 0.
		if (nearShop != null)
		{
			sb.append("<agentId>").append(nearShop.getUserId()).append("</agentId>");
		}
		sb.append("<categoryId>0</categoryId>");

		body.setObject(sb);

		// The sign is the MD5 of the body XML followed by the global MD5 key. It has to be
		// computed after the body object is set, because any later change to the body would no
		// longer match it.
		global.setSign(Md5Util.md5(body.toXML() + global.getMd5key()));
		global.setToken(AppUtils.getToken(getActivity()));
		context.setGlobal(global);
		context.setBody(body);

		return context.toXML();
	}

	public Thread createRequestThread(String latitude, String longitude) {
		return new NearShopThread(this, longitude, latitude);
	}

	protected void bindListeners() {
		listView.setOnItemClickListener(new CategoryItemClickListener2(this));
	}

	protected void findViews(View view) {
		listView = (ListView) view.findViewById(R.id.categorieLv);
		progressBar = (ProgressBar) view.findViewById(R.id.loading);
		progressBar.setVisibility(View.VISIBLE);
	}

	public Thread createLocationThread() {
		return new FranchiseeThread(this);
	}

	private void startRequestIfIdle(String latitude, String longitude) {
		// Starts a new request only when none has run or the last one has finished. A fix that
		// arrives while a request is running is dropped.
		if (requestThread == null || !requestThread.isAlive())
		{
			requestThread = createRequestThread(latitude, longitude);
			requestThread.start();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, layout parameters on the root of the inflated layout are not
		// applied.
		View rootView = inflater.inflate(
				R.layout.fragment_mall_commodity_category, null);
		findViews(rootView);
		bindListeners();
		// Options: high accuracy, GPS on, bd09ll coordinates, a scan every 5000 ms and address
		// lookup.
		locationClient = new LocationClient(getActivity());
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		locationOption.setScanSpan(5000);
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(locationListener);
		locationClient = new LocationClient(getActivity());
		locationOption
				.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		locationOption.setScanSpan(5000);
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(locationListener);
		return rootView;
	}

	@Override
	public void onResume() {
		// Builds a client only if none exists yet, reusing the shared options.
		if (locationClient == null) {
			locationClient = new LocationClient(getActivity());
			locationClient.setLocOption(locationOption);
		}
		// Registering again on each resume replaces the registration that LocationReceiver removed
		// after its first fix, so each return to the screen can trigger a new request.
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		// A fix is requested only once the client reports that it has started.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		} else
			DebugLog.info("LocSDK4", "locClient is null or not started");
		super.onResume();
	}

	@Override
	public void onPause() {
		// Stops scanning while the fragment is paused; onResume starts it again.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onPause();
	}

	public static List getCategories(MallCommodityCategoryFirstFragment object) {
		return object.categories;
	}

	public static List setCategories(MallCommodityCategoryFirstFragment object, List value) {
		object.categories = value;
		return value;
	}

	public static NearShop getNearShop(MallCommodityCategoryFirstFragment object) {
		return object.nearShop;
	}

	public static NearShop setNearShop(MallCommodityCategoryFirstFragment object, NearShop value) {
		object.nearShop = value;
		return value;
	}

	public static String callReplace(MallCommodityCategoryFirstFragment object, String str, String regex, String replacement) {
		return object.replaceAllSafe(str, regex, replacement);
	}

	public static ImageLoader getImageLoader(MallCommodityCategoryFirstFragment object) {
		return object.imageLoader;
	}

	public static String[] getIconUrls(MallCommodityCategoryFirstFragment object) {
		return object.iconUrls;
	}

	public static String[] setIconUrls(MallCommodityCategoryFirstFragment object, String[] value) {
		object.iconUrls = value;
		return value;
	}

	public static ProgressBar getProgressBar(MallCommodityCategoryFirstFragment object) {
		return object.progressBar;
	}

	public static List getFranchisees(MallCommodityCategoryFirstFragment object) {
		return object.franchisees;
	}

	public static List setFranchisees(MallCommodityCategoryFirstFragment object, List value) {
		object.franchisees = value;
		return value;
	}

	public static LocationClient getLocationClient(MallCommodityCategoryFirstFragment object) {
		return object.locationClient;
	}

	public static BDLocationListener getLocationListener(MallCommodityCategoryFirstFragment object) {
		return object.locationListener;
	}

	public static String[] collectIconUrls(MallCommodityCategoryFirstFragment object, List franchiseesubs) {
		return object.collectIcons(franchiseesubs);
	}

	public static void displayCategories(MallCommodityCategoryFirstFragment object, List categories) {
		object.showCategories(categories);
	}

	/**
	 * Takes longitude first and passes the two values on in latitude, longitude order.
	 */
	public static void startRequest(MallCommodityCategoryFirstFragment object, String longitude, String latitude) {
		object.startRequestIfIdle(latitude, longitude);
	}

	public static String getRequestXml(MallCommodityCategoryFirstFragment object) {
		return object.buildRequestXml();
	}

	public static Handler getHandler(MallCommodityCategoryFirstFragment object) {
		return object.handler;
	}
}
