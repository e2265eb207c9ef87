/*
 * Hosts the mall's five-tab screen. Five fragments are added once to one container, and each tab
 * press shows one of them and hides the rest. The chosen tab is kept in the static currentTab so
 * that onPostResume can apply it again. On creation the activity starts a version-check thread and
 * a second thread, wipes five preference files, and sets up a Baidu location client that onResume
 * starts and onStop stops. Static fields (instance, currentShop, cartCountView) and static
 * accessor methods hand its state to other classes. refreshCartBadge reaches the cart store
 * through instance, so it works only after onCreate has run.
 */
package com.fenvero.microearn.activity.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.MemberAdviseFillActivity;
import com.fenvero.microearn.db.mall.DBHelper;
import com.fenvero.microearn.entity.LatLang;
import com.fenvero.microearn.entity.NearShop;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CommoditySpescInfo;
import unnamed.DaoFactory;
import unnamed.DebugLog;
import unnamed.EntityStore;
import unnamed.MallMainEmptyThread;
import unnamed.MallMainLocationListener;
import unnamed.MallMainNearShopThread;
import unnamed.MallMainShopHandler;
import unnamed.MallMainVersionHandler;
import unnamed.MallMainVersionThread;
import unnamed.UpdateManager;

public class MallMainActivity extends BaseActivity implements
		View.OnClickListener {

	private FragmentManager fragmentManager;
	/**
	 * Reassigned for each tab switch, because a committed transaction cannot be committed again.
	 */
	private FragmentTransaction transaction;

	// 缓存片段实例
	private Fragment masterFragment;
	private Fragment nearbyFragment;
	private Fragment categoryFragment;
	private Fragment memberFragment;
	private Fragment cartFragment;

	private ImageView indexIcon;
	private ImageView nearIcon;
	private ImageView searchIcon;
	private ImageView trolleyIcon;
	private ImageView myInfoIcon;
	private TextView indexLabel;
	private TextView nearLabel;
	private TextView searchLabel;
	private TextView trolleyLabel;
	private TextView myInfoLabel;

	/**
	 * Resolved once in initState; gray marks the inactive tabs and blue the selected one.
	 */
	private int grayColor;
	private int blueColor;

	private LinearLayout indexButton;
	private LinearLayout nearButton;
	private LinearLayout searchButton;
	private LinearLayout trolleyButton;
	private LinearLayout myInfoButton;
	private FrameLayout contentFrame;
	// 加载进度条
	public ProgressBar loadingBar;

	// 异步线程
	private Thread workerThread;

	// webservice返回而来的app实体信息
	private UpdateManager cachedData;
	// 保存当前选中的标签
	public static int currentTab = 1;

	/**
	 * Set in initState to the most recently created activity; refreshCartBadge and the DB helpers
	 * need it to be non-null.
	 */
	public static MallMainActivity instance = null;

	/**
	 * The static get/set pairs below pass private fields to code outside this class; each setter
	 * returns the value it stored.
	 */
	public static Handler getMainHandler(MallMainActivity aMallMainActivity) {
		return aMallMainActivity.mainHandler;
	}

	public static Dao setShopDao(MallMainActivity aMallMainActivity, Dao shopDao) {
		aMallMainActivity.shopDao = shopDao;
		return shopDao;
	}

	public static UpdateManager setCachedData(
			MallMainActivity aMallMainActivity, UpdateManager cachedData) {
		aMallMainActivity.cachedData = cachedData;
		return cachedData;
	}

	public static List setShopList(MallMainActivity aMallMainActivity,
			List shopList) {
		aMallMainActivity.shopList = shopList;
		return shopList;
	}

	/**
	 * Needs instance and cartCountView, which are set in onCreate, so calling this earlier fails.
	 * It sums getIndex over every stored cart entry to get the badge number.
	 */
	public static void refreshCartBadge() {
		cartManager = DaoFactory.getEntityStore(instance);
		List<CommoditySpescInfo> list = cartManager.getAll();
		int totalNum = 0;
		if (list.size() > 0) {
			for (CommoditySpescInfo commoditySpescInfo : list) {

				totalNum += commoditySpescInfo.getIndex();
			}
			// Example: entries with index 2 and 3 show "5", and a total of 150 is capped to "99".
			// An empty store hides the badge, but a non-empty store whose indexes add up to 0
			// shows "0".
			cartCountView.setVisibility(View.VISIBLE);
			if (totalNum > 99) {
				cartCountView.setText("99");
			} else {
				cartCountView.setText(totalNum + "");
			}
		} else {
			cartCountView.setVisibility(View.GONE);
		}

	}

	public static void startLoading(MallMainActivity aMallMainActivity,
			String oid, String phoneID) {
		aMallMainActivity.startLoadingThread(oid, phoneID);
	}

	public static boolean setLocated(MallMainActivity aMallMainActivity,
			boolean located) {
		aMallMainActivity.located = located;
		return located;
	}

	public static Dao setNearDao(MallMainActivity aMallMainActivity,
			Dao nearDao) {
		aMallMainActivity.nearDao = nearDao;
		return nearDao;
	}

	/**
	 * Builds the version-check thread around the request XML; onCreate starts it right away.
	 */
	private Thread createWorkerThread(String xml) {
		return new MallMainVersionThread(this, xml);

	}

	// 执行异步线程
	private void startLoadingThread(String oid, String phoneID) {

		// Only one loading thread runs at a time: while the previous one is alive, a new call is
		// ignored, not queued.
		if (workerThread == null || !workerThread.isAlive()) {
			workerThread = createLoadingThread(oid, phoneID);
			workerThread.start();
		}
	}

	public static List getShopList(MallMainActivity aMallMainActivity) {
		return aMallMainActivity.shopList;
	}

	public static Fragment getMasterFragment(
			MallMainActivity aMallMainActivity) {
		return aMallMainActivity.masterFragment;
	}

	public static UpdateManager getCachedData(
			MallMainActivity aMallMainActivity) {
		return aMallMainActivity.cachedData;
	}

	public static DBHelper getShopDbHelper(MallMainActivity aMallMainActivity) {
		return aMallMainActivity.shopDbHelper;
	}

	// 清除偏好文件
	private void clearPrefsFiles() {
		// 价格选择
		File pricePreferences = new File(dataDirPath
				+ getPackageName().toString() + "/shared_prefs",
				priceChooserPrefsName + ".xml");
		// Each file is found as /data/data/<package>/shared_prefs/<name>.xml, where name is a
		// class's simple name plus "data", e.g. MallShoppingCartFragmentdata.xml. Clearing through
		// the editor before the delete also empties the SharedPreferences instance cached in this
		// process, so a later getSharedPreferences call does not return the old values.
		if (pricePreferences.exists()) {
			getSharedPreferences(priceChooserPrefsName, MODE_PRIVATE).edit().clear().commit();
			pricePreferences.delete();
		}
		// 商品分类
		File categoryPreferences = new File(dataDirPath
				+ getPackageName().toString() + "/shared_prefs",
				categoryPrefsName + ".xml");
		if (categoryPreferences.exists()) {
			getSharedPreferences(categoryPrefsName, MODE_PRIVATE).edit().clear().commit();
			categoryPreferences.delete();
		}
		// 商品分类二级
		File categoryPreferences2 = new File(dataDirPath
				+ getPackageName().toString() + "/shared_prefs",
				categoryPrefsName + "2" + ".xml");
		// The second-level category file reuses the category name with "2" added before ".xml".
		if (categoryPreferences2.exists()) {
			getSharedPreferences(categoryPrefsName + "2", MODE_PRIVATE).edit().clear().commit();
			categoryPreferences2.delete();
		}
		// 建议填写
		File adviseFillPreferences = new File(dataDirPath
				+ getPackageName().toString() + "/shared_prefs",
				adviseFillPrefsName + ".xml");
		if (adviseFillPreferences.exists()) {
			getSharedPreferences(adviseFillPrefsName, MODE_PRIVATE).edit().clear().commit();

			adviseFillPreferences.delete();
		}
		// 购物车
		File cartPreferences = new File(dataDirPath
				+ getPackageName().toString() + "/shared_prefs", cartPrefsName
				+ ".xml");
		if (cartPreferences.exists()) {
			getSharedPreferences(cartPrefsName, MODE_PRIVATE).edit().clear().commit();
			cartPreferences.delete();
		}
	}

	// 更改门店偏好
	private void saveShopPrefs() {
		// Commits isfirst as true and the current shop's name into MainActivitydata; with no
		// current shop, only the flag is written.
		SharedPreferences pref = getSharedPreferences(
				"MainActivitydata",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("isfirst", true);

		if (currentShop != null) {

			editor.putString("shopname", currentShop.getCompanyName());
		}
		editor.commit();
	}

	public static boolean isLocated(MallMainActivity aMallMainActivity) {
		return aMallMainActivity.located;
	}

	public static Dao getShopDao(MallMainActivity aMallMainActivity) {
		return aMallMainActivity.shopDao;
	}

	// 检查门店是否变化
	private void checkShopChange() {
		// Compares the current shop with the name saved by saveShopPrefs. A missing saved name
		// reads as an empty string, so any named shop counts as a change on the first check. With
		// no current shop nothing happens.
		SharedPreferences shopLocationPreferences = getSharedPreferences(
				"MainActivitydata", MODE_PRIVATE);
		// 判断门店是否有变化

		if (currentShop != null) {
			if (!(currentShop.getCompanyName()).equals(shopLocationPreferences
					.getString("shopname", ""))) {
				File shopLocationPreferences_XML = new File(dataDirPath
						+ getPackageName().toString() + "/shared_prefs",
						"MainActivitydata.xml");

				// On a change, the hint is shown and the prefs are rewritten only when the file
				// already exists; without the file nothing is updated here.
				if (shopLocationPreferences_XML.exists()) {

					shopLocationPreferences_XML.delete();
					// Needs masterFragment's view to exist; getView() returns null before the
					// fragment has created it.
					TextView hintTag = (TextView) masterFragment.getView()
							.findViewById(R.id.locationtitle);
					hintTag.setVisibility(View.VISIBLE);

					// 标记新门店启用首页动画
					SharedPreferences pref = getSharedPreferences(
							"MainActivitydata",
							MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();

					editor.putBoolean("isfirst", true);
					editor.putString("shopname", currentShop.getCompanyName());

					editor.commit();
				}
			} else {
				// Same shop with isfirst set: the location hint is hidden.
				if (shopLocationPreferences.getBoolean("isfirst",
						false)) {
					TextView hintTag = (TextView) masterFragment.getView()
							.findViewById(R.id.locationtitle);
					hintTag.setVisibility(View.GONE);
				}
			}
		}

	}

	// 初始化参数
	private void initState() {

		// instance is set first because the DB helpers below and later static calls all read it.
		instance = this;
		fragmentManager = getSupportFragmentManager();
		grayColor = getResources().getColor(R.color.gray);
		blueColor = getResources().getColor(R.color.textBlue);
		shopDbHelper = new DBHelper(instance, NearShop.class);
		latLangDbHelper = new DBHelper(instance, LatLang.class);

	}

	private void bindViews() {
		indexButton = (LinearLayout) this.findViewById(R.id.indexBtn);
		nearButton = (LinearLayout) this.findViewById(R.id.nearBtn);
		searchButton = (LinearLayout) this.findViewById(R.id.searchBtn);
		trolleyButton = (LinearLayout) this.findViewById(R.id.trolleyBtn);
		myInfoButton = (LinearLayout) this.findViewById(R.id.myInfoBtn);
		contentFrame = (FrameLayout) this.findViewById(R.id.content);
		loadingBar = (ProgressBar) this.findViewById(R.id.mainLoading);
		// cartCountView is static, so refreshCartBadge updates the badge of whichever activity
		// last ran bindViews.
		cartCountView = (TextView) this.findViewById(R.id.tCartNum);

		indexIcon = (ImageView) this.findViewById(R.id.indexImg);
		nearIcon = (ImageView) this.findViewById(R.id.nearImg);
		searchIcon = (ImageView) this.findViewById(R.id.searchImg);
		trolleyIcon = (ImageView) this.findViewById(R.id.trolleyImg);
		myInfoIcon = (ImageView) this.findViewById(R.id.myInfoImg);

		indexLabel = (TextView) this.findViewById(R.id.indexText);
		nearLabel = (TextView) this.findViewById(R.id.nearText);
		searchLabel = (TextView) this.findViewById(R.id.searchText);
		trolleyLabel = (TextView) this.findViewById(R.id.trolleyText);
		myInfoLabel = (TextView) this.findViewById(R.id.myInfoText);
	}

	public static void saveShopPrefsFor(MallMainActivity aMallMainActivity) {
		aMallMainActivity.saveShopPrefs();
	}

	public static void checkShopChangeFor(MallMainActivity aMallMainActivity) {
		aMallMainActivity.checkShopChange();
	}

	public static BDLocationListener getLocationListener(
			MallMainActivity aMallMainActivity) {
		return aMallMainActivity.locationListener;
	}

	private void setClickListeners() {
		indexButton.setOnClickListener(this);
		nearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		trolleyButton.setOnClickListener(this);
		myInfoButton.setOnClickListener(this);
	}

	public static Handler getLocationHandler(
			MallMainActivity aMallMainActivity) {
		return aMallMainActivity.locationHandler;
	}

	// 初始化片段
	@SuppressLint("CommitTransaction")
	private void initFragments() {
		// All five fragments are added to the same container once, and only the master fragment is
		// shown. Later tab switches just toggle visibility, so hidden fragments keep their views
		// and state.
		masterFragment = new MallMasterFragment();
		nearbyFragment = new MallNearbyFragment();
		categoryFragment = new MallCommodityCategoryFirstFragment();
		cartFragment = new MallShoppingCartFragment();
		memberFragment = new MallMemberFragment();
		transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.content, masterFragment);
		transaction.add(R.id.content, nearbyFragment);
		transaction.add(R.id.content, categoryFragment);
		transaction.add(R.id.content, cartFragment);
		transaction.add(R.id.content, memberFragment);
		transaction.show(masterFragment);
		transaction.hide(nearbyFragment);
		transaction.hide(categoryFragment);
		transaction.hide(cartFragment);
		transaction.hide(memberFragment);
		transaction.commit();
	}

	public static DBHelper getLatLangDbHelper(
			MallMainActivity aMallMainActivity) {
		return aMallMainActivity.latLangDbHelper;
	}

	/**
	 * Sets every tab to its inactive icon (the "2" drawables) and gray text; selectTab calls this
	 * first and then highlights only the chosen tab.
	 */
	private void resetTabIcons() {

		Drawable drawable = getResources().getDrawable(R.drawable.home_icon2);
		indexIcon.setImageDrawable(drawable);
		indexLabel.setTextColor(grayColor);
		drawable = getResources().getDrawable(R.drawable.nearby_icon2);
		nearIcon.setImageDrawable(drawable);
		nearLabel.setTextColor(grayColor);
		drawable = getResources().getDrawable(R.drawable.serve_icon2);
		searchIcon.setImageDrawable(drawable);
		searchLabel.setTextColor(grayColor);
		drawable = getResources().getDrawable(R.drawable.cart_icon2);
		trolleyIcon.setImageDrawable(drawable);
		trolleyLabel.setTextColor(grayColor);
		drawable = getResources().getDrawable(R.drawable.my_icon2);
		myInfoIcon.setImageDrawable(drawable);
		myInfoLabel.setTextColor(grayColor);
	}

	public static Dao getNearDao(MallMainActivity aMallMainActivity) {
		return aMallMainActivity.nearDao;
	}

	/**
	 * Started once from onCreate, after the fragments have been committed.
	 */
	private Thread createCleanupThread() {
		return new MallMainEmptyThread(this);
	}

	/**
	 * Builds the near-shop thread for the given oid and phoneID; startLoadingThread calls it only
	 * when no earlier loading thread is still alive.
	 */
	public Thread createLoadingThread(String oid, String phoneID) {
		return new MallMainNearShopThread(this, oid, phoneID);
	}

	// 选择标签
	@SuppressLint("CommitTransaction")
	public void selectTab(int index) {
		// The tab is recorded before the switch, so onPostResume re-applies it. Case 5 restores
		// the previous tab when it launches login instead of switching.
		int previousTab = currentTab;
		// An index outside 1 to 5 is still stored here; it leaves every tab gray and the
		// fragments' visibility unchanged.
		currentTab = index;
		Drawable drawable = null;
		resetTabIcons();
		switch (index) {

		// 商城首页
		case 1:
			drawable = getResources().getDrawable(R.drawable.home_icon);
			indexIcon.setImageDrawable(drawable);
			indexLabel.setTextColor(blueColor);

			transaction = fragmentManager.beginTransaction();

			transaction.show(masterFragment);
			transaction.hide(nearbyFragment);
			transaction.hide(categoryFragment);
			transaction.hide(cartFragment);
			transaction.hide(memberFragment);

			transaction.commit();

			break;
		// 附近
		case 2:
			drawable = getResources().getDrawable(R.drawable.nearby_icon);
			nearIcon.setImageDrawable(drawable);
			nearLabel.setTextColor(blueColor);

			transaction = fragmentManager.beginTransaction();

			transaction.hide(masterFragment);
			transaction.show(nearbyFragment);
			transaction.hide(categoryFragment);
			transaction.hide(cartFragment);
			transaction.hide(memberFragment);

			transaction.commit();
			break;
		// 分类
		case 3:
			drawable = getResources().getDrawable(R.drawable.serve_icon);
			searchIcon.setImageDrawable(drawable);
			searchLabel.setTextColor(blueColor);

			transaction = fragmentManager.beginTransaction();

			transaction.hide(masterFragment);
			transaction.hide(nearbyFragment);
			transaction.show(categoryFragment);
			transaction.hide(cartFragment);
			transaction.hide(memberFragment);

			transaction.commit();

			break;

		// 购物车
		case 4:
			drawable = getResources().getDrawable(R.drawable.cart_icon);
			trolleyIcon.setImageDrawable(drawable);
			trolleyLabel.setTextColor(blueColor);

			transaction = fragmentManager.beginTransaction();
			transaction.hide(masterFragment);
			transaction.hide(nearbyFragment);
			transaction.hide(categoryFragment);
			transaction.hide(memberFragment);
			// Detaching and re-attaching the cart fragment in one transaction makes the fragment
			// manager destroy its view and create it again, so the cart is rebuilt each time this
			// tab is chosen. The other tabs only toggle visibility.
			transaction.detach(cartFragment);
			transaction.attach(cartFragment);
			transaction.show(cartFragment);
			transaction.commit();
			break;

		// 会员
		case 5:
			drawable = getResources().getDrawable(R.drawable.my_icon);
			myInfoIcon.setImageDrawable(drawable);
			int textBlue = getResources().getColor(R.color.textBlue);
			myInfoLabel.setTextColor(textBlue);
			String phone = AppUtils.getPhone(MallMainActivity.this);
			// With no stored phone, the member tab is highlighted but its fragment is not shown.
			// Login is started with request code 102 instead. currentTab is set back so that
			// returning without a login does not run this case again.
			if (TextUtils.isEmpty(phone)) {
				currentTab = previousTab == 5 ? 1 : previousTab;
				Intent login = new Intent(MallMainActivity.this,
						com.fenvero.microearn.activity.mall.MemberLoginActivity.class);
				startActivityForResult(login, 102);
			} else {

				transaction = fragmentManager.beginTransaction();

				transaction.hide(masterFragment);
				transaction.hide(nearbyFragment);
				transaction.hide(categoryFragment);
				transaction.hide(cartFragment);
				transaction.show(memberFragment);
				transaction.commit();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK results are handled, and request 102 is the login started by
		// selectTab(5). onActivityResult runs before onResume, so setting currentTab to 5 here
		// makes onPostResume call selectTab(5). That call shows the member fragment if a phone is
		// stored by then.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {// 根据上面发送过去的请求吗来区别
			case 101:

				if (data != null) {
					String returnedData = data.getStringExtra("result");
					if ("success".equals(returnedData)) {

						// 之後將需要執行的代碼添加到這裡
					}
				}
				break;
			case 102:
				if (data != null) {
					String returnedData = data.getStringExtra("result");
					if ("success".equals(returnedData)) {
						currentTab = 5;
						// 之後將需要執行的代碼添加到這裡
					}
				}
				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Maps each bottom button to its tab index from 1 to 5; other ids are ignored.
		switch (v.getId()) {
		case R.id.indexBtn:

			selectTab(1);
			break;
		case R.id.nearBtn:

			selectTab(2);
			break;
		case R.id.searchBtn:

			selectTab(3);
			break;
		case R.id.trolleyBtn:

			selectTab(4);
			break;
		case R.id.myInfoBtn:

			selectTab(5);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// initState must come first: it sets instance and fragmentManager, which the DB helpers,
		// initFragments and the location client use.
		initState();

		// 异步检查软件更新
		createWorkerThread(buildRequestXml((Object) "")).start();
		setContentView(R.layout.activity_mall_main);
		// Views are bound before initFragments and setClickListeners, which need the container and
		// the buttons.
		bindViews();

		initFragments();
		setClickListeners();
		createCleanupThread().start();

		// 每次进入都需要清理
		clearPrefsFiles();

		// 每次进入都需要重取经纬度(定位SDK)
		locationClient = new LocationClient(instance);

		// High-accuracy mode with GPS on, bd09ll coordinates and address lookup. The 5000 ms scan
		// span makes the started client report a location every five seconds.
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		locationOption.setScanSpan(5000);
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(locationListener);

	}

	@Override
	public void onResume() {

		// The client is built again with the saved option only when it is null. The listener is
		// registered on every resume and removed again in onStop.
		if (locationClient == null) {
			locationClient = new LocationClient(instance);

			locationClient.setLocOption(locationOption);

		}
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		// A location is requested only once the client reports itself started; otherwise the state
		// is just logged.
		if (locationClient != null && locationClient.isStarted())
			locationClient.requestLocation();
		else
			DebugLog.info("LocSDK4", "locClient is null or not started");
		super.onResume();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// currentTab is static, so the last chosen tab (by a tap or a login result) is shown again
		// on every resume, even for a new instance of this activity. The badge is then recomputed
		// from the cart store.
		selectTab(MallMainActivity.currentTab);
		refreshCartBadge();// 购物车徽章
	}

	@Override
	protected void onStop() {
		// Undoes onResume: the listener is removed and location updates stop while the screen is
		// not visible.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onStop();
	}

	// 保存商号
	public static NearShop currentShop;
	/**
	 * Fetched again from instance on every refreshCartBadge call.
	 */
	static EntityStore cartManager;
	public static TextView cartCountView;
	/**
	 * These names match the preference files that clearPrefsFiles removes on each onCreate.
	 */
	private String priceChooserPrefsName = MallCommodityPriceChooseActivity.class
			.getSimpleName() + "data";
	private String categoryPrefsName = MallCommodityCategorySecondActivity.class
			.getSimpleName() + "data";
	// 商号list
	private List shopList;
	// 数据库操作dao
	private Dao shopDao;
	private Dao nearDao;
	// 数据库助手
	private DBHelper shopDbHelper;
	private DBHelper latLangDbHelper;

	private String cartPrefsName = MallShoppingCartFragment.class
			.getSimpleName() + "data";
	/**
	 * Base of the app data folder; clearPrefsFiles and checkShopChange add the package name and
	 * "/shared_prefs" to it.
	 */
	@SuppressLint("SdCardPath")
	private String dataDirPath = "/data/data/";

	private String adviseFillPrefsName = MemberAdviseFillActivity.class
			.getSimpleName() + "data";
	private final int scanRequestCode = 103;
	private final int payRequestCode = 201;
	private final String tag = "MainActivity";
	/**
	 * Starts false and is read and written only through isLocated and setLocated.
	 */
	private boolean located = false;
	private final int resultRequestCode = 100;

	public LocationClient locationClient = null;
	private LocationClientOption locationOption = new LocationClientOption();

	/**
	 * Created with this activity at construction, so the same listener object is registered in
	 * onCreate and onResume and removed in onStop.
	 */
	private BDLocationListener locationListener = new MallMainLocationListener(
			this, null);
	// 主句柄
	private Handler mainHandler = new MallMainVersionHandler(this);

	private Handler locationHandler = new MallMainShopHandler(this);

}
