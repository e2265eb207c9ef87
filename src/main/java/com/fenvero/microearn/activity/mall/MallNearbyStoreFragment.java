/*
 * Lists stores near the device's position. onAttach configures a location client and registers a
 * MallNearbyLocationListener; onResume starts location updates and onPause stops them.
 * startRequest runs a NearbyShopLoadThread with given coordinates. setShops, setLogos,
 * collectLogos and bindAdapter let outside code store results and install a NearbyShopAdapter, and
 * the handler and progress bar are exposed beside them. Tapping a row opens the store detail
 * screen for that shop's user id.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.NearShop;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.DebugLog;
import unnamed.MallNearbyLocationListener;
import unnamed.NearbyShopAdapter;
import unnamed.NearbyShopHandler;
import unnamed.NearbyShopLoadThread;

public class MallNearbyStoreFragment extends Fragment implements AdapterView.OnItemClickListener {

	private final int pageSize = 100;
	private ListView listView;
	/**
	 * Raw list whose elements are cast to NearShop. onItemClick indexes it by row position, so it
	 * must hold the rows the adapter shows.
	 */
	private List shops;
	private View rootView;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private String[] logos;
	private LocationClient locationClient = null;
	private LocationClientOption locationOption = new LocationClientOption();
	private Thread locateThread;
	/**
	 * Listener built with this fragment. The same instance is registered in onAttach and onResume
	 * and unregistered in onPause.
	 */
	private BDLocationListener locationListener = new MallNearbyLocationListener(this, null);
	private Handler handler = new NearbyShopHandler(this);
	private ProgressBar progressBar;

	/**
	 * @return the shops
	 */
	public List getShops() {
		return shops;
	}

	/**
	 * @param shops
	 *            the shops to set
	 */
	public List setShops(List shops) {
		this.shops = shops;
		return shops;
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.productLv);
		progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
		// The spinner starts visible. This class never hides it; getProgressBar exposes it.
		progressBar.setVisibility(View.VISIBLE);
	}

	public void startRequest(String lat, String lng) {
		startRequestThread(lat, lng);
	}

	/**
	 * @return the logos
	 */
	public String[] getLogos() {
		return logos;
	}

	/**
	 * @param logos
	 *            the logos to set
	 */
	public String[] setLogos(String[] logos) {
		this.logos = logos;
		return logos;
	}

	public String[] collectLogos(List shops) {
		return extractLogos(shops);
	}

	/**
	 * A null list gives an empty array rather than null, so callers can always read length. For
	 * example, three shops give three logos in list order. An element that is not a NearShop
	 * throws ClassCastException.
	 */
	private String[] extractLogos(List shops) {
		String[] logos = null;
		if (shops != null) {
			logos = new String[shops.size()];
			for (int i = 0; i < logos.length; i++) {
				logos[i] = ((NearShop)(shops.get(i))).getLogo();
			}
		} else {
			logos = new String[0];
		}
		return logos;
	}

	public void bindAdapter() {
		setupAdapter();
	}

	/**
	 * The adapter is created with this fragment, and row clicks come back to onItemClick.
	 */
	private void setupAdapter() {
		listView.setAdapter(new NearbyShopAdapter(this));
		listView.setOnItemClickListener(this);
	}

	private void startRequestThread(String lat, String lng) {
		// At most one request thread runs at a time. A call made while the previous thread is
		// alive is dropped, so coordinates that arrive mid-request are not fetched.
		if (locateThread == null || !locateThread.isAlive()) {
			locateThread = createRequestThread(lat, lng);
			locateThread.start();
		}
	}

	public Thread createRequestThread(String lat, String lng) {
		return new NearbyShopLoadThread(this, lat, lng);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 初始化定位

		locationClient = new LocationClient(getActivity()); // 声明LocationClient类
		// Location options: high-accuracy mode, GPS on, results in bd09ll coordinates, and address
		// fields included.
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);// 高精度
		locationOption.setOpenGps(true); // 打开gps
		locationOption.setCoorType("bd09ll"); // 设置坐标类型（返回类型）
		// 1000 * 5 = 5000 ms between periodic fixes.
		locationOption.setScanSpan(1000 * 5); // 请求间隔(下次请求的时间间隔)
		locationOption.setIsNeedAddress(true); // 需要地址字段
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(locationListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mall_nearby_store, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), MallStoreDetailActivity.class);
		// Sends the shop's user id as "agentId"; shops must already hold the row at this position.
		intent.putExtra("agentId", ((NearShop) (shops.get(position))).getUserId());
		startActivity(intent);
	}

	@Override
	public void onPause() {
		// Unregistering and stopping here keeps the periodic fixes from running while paused.
		// onResume registers the same listener again.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the client with the saved options if it is absent. The listener is registered
		// below in both cases.
		if (locationClient == null) {
			locationClient = new LocationClient(getActivity());
			locationClient.setLocOption(locationOption);
		}
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		// A one-off fix is requested only when the client reports it has started; otherwise a
		// debug line is logged.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		} else {
			DebugLog.info("LocSDK4", "locClient is null or not started");
		}
	}

	/**
	 * @return the locationClient
	 */
	public LocationClient getLocationClient() {
		return locationClient;
	}

	/**
	 * @return the locationListener
	 */
	public BDLocationListener getLocationListener() {
		return locationListener;
	}

	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * @return the progressBar
	 */
	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public static ProgressBar getProgressBar(MallNearbyStoreFragment object) {
		return object.progressBar;
	}

	public static List getShops(MallNearbyStoreFragment object) {
		return object.shops;
	}

	public static List setShops(MallNearbyStoreFragment object, List shops) {
		return object.shops = shops;
	}

	public static String[] getLogos(MallNearbyStoreFragment object) {
		return object.logos;
	}

	public static String[] setLogos(MallNearbyStoreFragment object, String[] logos) {
		return object.logos = logos;
	}

	public static String[] extractLogos(MallNearbyStoreFragment object, List shops) {
		return object.extractLogos(shops);
	}

	public static void setupAdapter(MallNearbyStoreFragment object) {
		object.setupAdapter();
	}

	public static LocationClient getLocationClient(MallNearbyStoreFragment object) {
		return object.locationClient;
	}

	public static BDLocationListener getLocationListener(MallNearbyStoreFragment object) {
		return object.locationListener;
	}

	public static Handler getHandler(MallNearbyStoreFragment object) {
		return object.handler;
	}

	public static void startRequest(MallNearbyStoreFragment object, String lat, String lng) {
		object.startRequest(lat, lng);
	}
}
