/*
 * Holds the process-wide state that the activities share: the singleton, the app context, server
 * URLs, a list of live activities, the member info with its listeners, an attribute map, and the
 * image, map and location helpers. onCreate sets all of these up once, before any activity runs.
 * It reads URL overrides from preferences first, then builds the helpers, then starts the stats
 * worker thread. BaseActivity adds each activity to the list and removes it again. The finish
 * methods walk that list to close screens in bulk.
 */
package com.fenvero.microearn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache;
import com.fenvero.microearn.entity.AppStatusInfo;
import com.fenvero.microearn.entity.MemberInfoEntity;
import com.nostra13.universalimageloader.cache.disc.impl.FileCountLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppInitializer;
import unnamed.AppStatsRecorder;
import unnamed.CacheConfig;
import unnamed.DeviceInfo;
import unnamed.ActionCallback;

public class MicroEarnApplication extends Application {

	/**
	 * Set in onCreate, so it is null until the Application has been created.
	 */
	private static MicroEarnApplication instance = null;

	private static Context appContext = null;

	/**
	 * Base URL for API calls. loadServerUrls may replace it at startup, and BaseActivity and
	 * BaseFragment rebuild their requestor when it changes.
	 */
	public static String apiUrl = "http://api.service.example/";

	public static String flightUrl = "http://travelweb.service.example/flight";
	public static String hotelUrl = "http://travelweb.service.example/hotel";
	/**
	 * Activities in creation order. It is created lazily here and reset in onCreate.
	 */
	public static List activityStack;
	public static AppStatusInfo appStatusInfo;

	/**
	 * Holds the line number read from the telephony service in onCreate. It may be null or empty
	 * when the SIM gives none.
	 */
	public static String phoneNumber = "";

	private static TelephonyManager telephonyManager;

	private BitmapLruCache bitmapCache;
	private ImageLoaderConfiguration imageLoaderConfig;
	private DeviceInfo requestManager;
	private HashMap attributes;

	private HashMap cache;

	public String pendingPath = null;

	private static MemberInfoEntity memberInfo = null;

	public BMapManager bMapManager;

	public LocationClient locationClient;

	public static MicroEarnApplication getInstance() {
		return instance;
	}

	/**
	 * Works only because the manifest's application class is this one; otherwise the cast throws
	 * ClassCastException.
	 */
	public static MicroEarnApplication fromContext(Context context) {
		return (MicroEarnApplication) context.getApplicationContext();
	}

	public static void addActivity(Activity activity) {

		if (activityStack == null) {

			activityStack = new ArrayList();

		}

		activityStack.add(activity);

	}

	/**
	 * Stores the member info and then calls onFinish on every registered listener, in the order
	 * they were added.
	 */
	public static void setMemberInfo(MemberInfoEntity memberInfo) {

		MicroEarnApplication.memberInfo = memberInfo;

		for (ActionCallback memberInfoListener : (List<ActionCallback>) listeners) {

			memberInfoListener.onFinish();

		}
	}

	/**
	 * Walks from the end so that removing index i never shifts entries not yet visited. Matching
	 * is by simple class name. Activities already finishing are skipped and stay in the list.
	 */
	public static void finishActivitiesExcept(Class cls) {

		if (activityStack == null || activityStack.size() <= 0) {

			return;

		}

		for (int i = activityStack.size() - 1; i >= 0; i--) {

			if (!((Activity) activityStack.get(i)).isFinishing()
					&& !((Activity) activityStack.get(i)).getClass()
							.getSimpleName().equals(cls.getSimpleName())) {

				((Activity) activityStack.get(i)).finish();

				activityStack.remove(i);
			}
		}

	}

	public static Context getAppContext() {

		return appContext;

	}

	public static void removeActivity(Activity activity) {
		activityStack.remove(activity);

	}

	/**
	 * Image options use the loading drawable for stub, empty and failed images. The disk cache
	 * keeps at most 200 MD5-named files. LIFO order loads the most recently requested image first.
	 */
	private void initImageLoader(Context context) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_loading)
				.showImageForEmptyUri(R.drawable.img_loading)
				.showImageOnFail(R.drawable.img_loading).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new SimpleBitmapDisplayer())
				.build();

		File cacheDir = StorageUtils
				.getCacheDirectory(getApplicationContext());

		FileCountLimitedDiscCache discCache = new FileCountLimitedDiscCache(
				cacheDir, new Md5FileNameGenerator(), 200);

		this.imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(480, 800).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().discCache(discCache)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options).build();

		ImageLoader.getInstance().init(this.imageLoaderConfig);
	}

	/**
	 * 返回全局电话工具
	 */

	public static TelephonyManager getTelephonyManager() {

		return telephonyManager;

	}

	public static MemberInfoEntity getMemberInfo() {
		return memberInfo;
	}

	/**
	 * 结束所有的Activity
	 */
	public static void finishAllActivities() {
		if (activityStack == null || activityStack.size() <= 0) {
			return;
		}
		// Activities are only told to finish here. Their later onDestroy calls removeActivity on
		// the already cleared list, where the remove finds nothing.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			if (!((Activity) activityStack.get(i)).isFinishing()) {
				((Activity) activityStack.get(i)).finish();
			}

		}
		activityStack.clear();
	}

	private void initMapAndLocation() {
		if (this.bMapManager == null) {
			this.bMapManager = new BMapManager(getApplicationContext());
		}

		// A failed init only shows a toast; the location client is still configured.
		if (!this.bMapManager.init(null)) {
			Toast.makeText(this, "BMapManager初始化错误!", Toast.LENGTH_LONG).show();
		}
		this.locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

		option.setCoorType("bd09ll");
		// Requests a location fix every 10000 ms, with address and direction included. The client
		// is configured here but not started.
		option.setScanSpan(10000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		this.locationClient.setLocOption(option);
	}

	private void initImageCache() {

		File cacheFile = null;

		// Uses an ImageCache folder on external storage when it is mounted, and otherwise under
		// the app's private files directory.
		if ("mounted".equals(Environment.getExternalStorageState()))
			cacheFile = new File(Environment.getExternalStorageDirectory()
					+ "/ImageCache");
		else {

			cacheFile = new File(getFilesDir() + "/ImageCache");

		}

		cacheFile.mkdirs();

		CacheConfig cacheConfig = new CacheConfig(this);

		cacheConfig.setMemoryCacheEnabled(true).useDefaultMemoryCacheSize();

		cacheConfig.setDiskCacheEnabled(true).setDiskCacheLocation(cacheFile);

		this.bitmapCache = cacheConfig.build();

	}

	public Object removeAttribute(String key) {
		return this.attributes.remove(key);
	}

	/**
	 * Static, so listeners outlive any one instance. Callers must removeListener, or the list
	 * keeps them alive.
	 */
	static List listeners = new ArrayList();

	public void addListener(ActionCallback listener) {

		listeners.add(listener);

	}

	public void putAttribute(String key, Object value) {

		this.attributes.put(key, value);

	}

	public void removeListener(ActionCallback listener) {

		listeners.remove(listener);

	}

	public DeviceInfo getRequestManager() {

		return requestManager;

	}

	public void loadServerUrls() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		String apiHost = sharedPreferences.getString("setting_server_url_api", "")
				.trim();

		String flightHost = sharedPreferences.getString("setting_server_url_flight",
				"").trim();

		String hotelHost = sharedPreferences.getString("setting_server_url_hotel",
				"").trim();

		if (!TextUtils.isEmpty(apiHost))
			apiUrl = "http://" + apiHost.replaceAll("^http://", "").replaceAll(
					"/$", "") + "/";

		if (!TextUtils.isEmpty(flightHost))
			flightUrl = "http://"
					+ flightHost.replaceAll("^http://", "").replaceAll("/$", "");

		if (!TextUtils.isEmpty(hotelHost))
			hotelUrl = "http://"
					+ hotelHost.replaceAll("^http://", "").replaceAll("/$", "");

	}

	public BitmapLruCache getBitmapCache() {

		return bitmapCache;

	}

	@Override
	public void onCreate() {

		super.onCreate();

		// Runs before instance and appContext are assigned, so it must not rely on getInstance or
		// getAppContext.
		AppInitializer.getInstance().init(getApplicationContext());
		instance = this;
		appContext = getApplicationContext();
		/* 初始化电话管理工具 */
		telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

		phoneNumber = telephonyManager.getLine1Number();

		// Called before DeviceInfo and the image and map setup, so those see the overridden URLs.
		loadServerUrls();
		this.requestManager = new DeviceInfo(this);
		this.attributes = new HashMap();
		this.cache = new HashMap(10);
		initImageLoader(this);
		// Replaces any list made earlier, which is safe because no activity exists before
		// Application.onCreate.
		activityStack = new ArrayList();

		initImageCache();
		initMapAndLocation();
		AppStatsRecorder.getWorkerThread().start();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.out.println("low...");
	}

}
