/*
 * Shows one page of up to 50 commodities in a "look around" activity, loaded when the activity is
 * created and again when `button2` is pressed. `CommodityListThread` fetches the list. The result
 * reaches `CommodityLookAroundHandler`, which, like the adapter, the click listener and the detail
 * threads, receives this activity and uses the public static accessors to read filters, set the
 * list and adapter, and show details. Location handling matches the list fragment: it is set up in
 * `onCreate`, stopped in `onPause` and restarted in `onResume`. Detail lookups by OID, id or bean
 * each run on their own thread, and the bean variant stores the clicked item so `showDetail` can
 * build the popup.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.mall.RequestAgentList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommodityDetailThread2;
import unnamed.CommodityItemClickListener;
import unnamed.CommodityListAdapter3;
import unnamed.CommodityListThread;
import unnamed.CommodityLookAroundHandler;
import unnamed.DebugLog;
import unnamed.FavoriteAddThread2;
import unnamed.FavoriteCancelThread;
import unnamed.LookAroundLocationListener;
import unnamed.SkuPopupWindow;

/**
 * 商品的看一看页面
 * 
 */
public class MallCommodityLookAroundActivity extends BaseActivity implements
		View.OnClickListener {

	private final int typeOne = 1;// 商品分类
	private final int requestDetail = 103; // 查看详情
	private final int requestLogin = 104; // 去登录
	/**
	 * Read and changed by other classes only, through `canLoad` and `setCanLoad`.
	 */
	private boolean canLoad = true;// 是否可以加载
	private CommodityListBean.CommodityBean currentBean = null;
	private SkuPopupWindow detailPopup = null;
	/**
	 * Not created in this class; it stays null until assigned through `setAdapter`.
	 */
	private CommodityListAdapter3 adapter;

	private Activity activity;
	private final int requestCode = 200;
	/**
	 * The list can be replaced as a whole through `setCommoditys`, so holders of the old reference
	 * do not see the new items.
	 */
	private List commodities = new ArrayList();
	private Thread loadThread;
	private CommodityListBean.CommodityBean pendingBean = null;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	private String sourceId = "0";
	private String category = "0";
	private String searchKey = "";
	/**
	 * This class never changes these filters after `readIntentAndDrawables`. Sort order "7" and
	 * page 1 of 50 are sent as they are through the getters.
	 */
	private String orderBy = "7";
	private int minPrice = 0;
	private int maxPrice = 0;
	private int pageIndex = 1;
	private int pageSize = 50;

	private RequestAgentList agentList = new RequestAgentList();

	// -----------定位-----------
	private LocationClient locationClient = null;
	private LocationClientOption locationOption = new LocationClientOption();
	/**
	 * Given this activity so location results can reach its state through the accessors.
	 */
	private BDLocationListener locationListener = new LookAroundLocationListener(this, null);
	// --------------------------

	private boolean autoRefresh = true;// 是否需要自动刷新

	private Thread oidThread;
	private Thread idThread;
	private Thread beanThread;

	private Handler handler = new CommodityLookAroundHandler(this);

	// 界面对象引用
	private ProgressBar progressBar;
	private TextView noDataView;
	private ListView listView;
	private Button actionButton;

	private Drawable starOrange;
	private Drawable starGrey;

	@Override
	public void onClick(View v) {
		// Only `button2` is handled; it reloads the list unless a load is already running.
		switch (v.getId()) {
		case R.id.button2: // 加载商品列表
			startLoad();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// `activity` is set first because `showDetail` and the accessors use it. Views are bound
		// before `bindListeners`, which needs `actionButton` and `listView`. `startLoad` runs last
		// because it shows `progressBar`.
		activity = this;
		setContentView(R.layout.activity_mall_commodity_lookaround);
		// 初始化定位
		locationClient = new LocationClient(this);
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		locationOption.setOpenGps(true); // 打开gps
		locationOption.setCoorType("bd09ll"); // 设置坐标类型
		locationOption.setScanSpan(5000);
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(locationListener); // 注册监听函数

		readIntentAndDrawables();
		bindButton();
		bindViews();
		bindListeners();
		startLoad();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result, or one with no data, is ignored before the request code is examined.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case 100:
			String result = data.getStringExtra("result");
			if ("success".equals(result)) {
			}
			break;
		}
	}

	@Override
	protected void onPause() {

		// The listener is unregistered and the client stopped while the activity is paused.
		locationClient.unRegisterLocationListener(locationListener); // 注销监听函数
		locationClient.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The client is rebuilt with the saved options if it is null, then registered and started.
		// A location request is made only if `isStarted` reports true.
		if (locationClient == null) {
			locationClient = new LocationClient(this);
			locationClient.setLocOption(locationOption);
		}
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		if (locationClient != null && locationClient.isStarted())
			locationClient.requestLocation();
		else
			DebugLog.info("LocSDK4", "locClient is null or not started");
	}

	/**
	 * Creates a `FavoriteAddThread2` for `startOidLoad`.
	 */
	private Thread createDetailThread(String requestXml, int threadId) {
		return new FavoriteAddThread2(this, requestXml, threadId);
	}

	/**
	 * 通过OID查询商品详情
	 * 
	 * @param threadId
	 *            线程编号
	 * @param oid
	 *            所要查询的商品OID
	 */
	private void startOidLoad(int threadId, String oid) {
		// Only one OID request runs at a time; the request XML also carries `Category` 1.
		if (oidThread == null || !oidThread.isAlive()) {
			String requestXml = buildRequestXml("<OID>" + oid
					+ "</OID><Category>1</Category>");
			oidThread = createDetailThread(requestXml, threadId);
			progressBar.setVisibility(View.VISIBLE);
			oidThread.start();
		}
	}

	/**
	 * Creates a `FavoriteCancelThread` for `startIdLoad`.
	 */
	private Thread createIdThread(String requestXml, int threadId) {
		return new FavoriteCancelThread(this, requestXml, threadId);
	}

	/**
	 * 通过Id查询商品详情
	 * 
	 * @param threadId
	 *            线程编号
	 * @param id
	 *            所要查询的商品Id
	 */
	private void startIdLoad(int threadId, String id) {
		// Only one id request runs at a time; a repeat call while `idThread` is alive does
		// nothing.
		if (idThread == null || !idThread.isAlive()) {
			String requestXml = buildRequestXml("<Id>" + id + "</Id>");
			idThread = createIdThread(requestXml, threadId);
			progressBar.setVisibility(View.VISIBLE);
			idThread.start();
		}
	}

	private Thread createBeanThread(int threadId, String id) {
		return new CommodityDetailThread2(this, id, threadId);
	}

	/**
	 * 通过Id查询商品详情
	 * 
	 * @param threadId
	 *            线程编号
	 * @param id
	 *            所要查询的商品Id
	 * @param bean
	 *            查询的商品bean
	 */
	private void startBeanLoad(int threadId, String id,
			CommodityListBean.CommodityBean bean) {
		// `pendingBean` is set before the thread starts, so `showDetail` pairs the result with
		// this bean.
		if (beanThread == null || !beanThread.isAlive()) {
			beanThread = createBeanThread(threadId, id);
			progressBar.setVisibility(View.VISIBLE);
			pendingBean = bean;
			beanThread.start();
		}
	}

	/**
	 * 显示商品详情
	 * 
	 * @param detail
	 *            商品详情数据
	 */
	private void showDetail(CommodityDetailBean detail) {
		// There are three outcomes. With no detail, a fixed message is toasted. With a status
		// other than "1", the server's error text is toasted. Otherwise any open popup is replaced
		// by a new `SkuPopupWindow` at the bottom right of `llContainer`.
		if (detail == null) {
			Toast.makeText(activity, "\u65e0\u6cd5\u83b7\u53d6\u5546\u54c1\u8be6\u60c5\u6570\u636e", Toast.LENGTH_SHORT).show();
		} else if (!"1".equals(detail.getStatus())) {
			Toast.makeText(activity, detail.getError(), Toast.LENGTH_SHORT)
					.show();
		} else {
			if (detailPopup != null)
				detailPopup.dismiss();
			detailPopup = new SkuPopupWindow(activity, pendingBean, detail,
					agentList);
			detailPopup.setAnimationStyle(R.style.animRightInRigntOut);
			detailPopup.showAtLocation((View) activity.findViewById(R.id.llContainer),
					Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		}
	}

	private void readIntentAndDrawables() {
		Intent intent = getIntent();
		// Writes `title` and the fixed `orderBy` into the activity's own intent before reading it,
		// so later readers of that intent see them. Empty or missing `Id` and `Category` become
		// "0".
		intent.putExtra("title", "\u5546\u54c1\u5217\u8868");
		intent.putExtra("orderBy", orderBy);
		sourceId = intent.getStringExtra("Id");
		category = intent.getStringExtra("Category");
		if (TextUtils.isEmpty(sourceId)) {
			sourceId = "0";
		}
		if (TextUtils.isEmpty(category)) {
			category = "0";
		}
		starOrange = getResources().getDrawable(R.drawable.star_orang);
		starGrey = getResources().getDrawable(R.drawable.star_grey);
	}

	/**
	 * 绑定Button
	 */
	private void bindButton() {
		actionButton = ((Button) findViewById(R.id.button2));
	}

	/**
	 * 绑定控件事件监听器
	 */
	private void bindListeners() {
		actionButton.setOnClickListener(this);
		// Item taps go to `CommodityItemClickListener`, which receives this activity.
		listView.setOnItemClickListener(new CommodityItemClickListener(this));
	}

	/**
	 * 绑定页面控件
	 */
	private void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.loading);
		listView = ((ListView) findViewById(R.id.listView1));
		noDataView = (TextView) findViewById(R.id.noData);
	}

	/**
	 * 加载商品列表
	 */
	private void startLoad() {
		// Only one list load runs at a time. The progress bar is shown only when a new thread
		// actually starts.
		if (loadThread == null || !loadThread.isAlive()) {
			progressBar.setVisibility(View.VISIBLE);
			loadThread = createLoadThread();
			loadThread.start();
		}
	}

	/**
	 * 新建商品列表加载线程
	 * 
	 * @return 加载线程
	 */
	private Thread createLoadThread() {
		return new CommodityListThread(this);
	}

	/**
	 * The static accessors below are how the load and detail threads, the handler and the
	 * listeners reach this activity's private state. Each setter returns the value it stored.
	 */
	public static ProgressBar getProgressBar(MallCommodityLookAroundActivity object) {
		return object.progressBar;
	}

	public static List getCommoditys(MallCommodityLookAroundActivity object) {
		return object.commodities;
	}

	/**
	 * Replaces the list reference; an adapter built on the old list keeps the old items.
	 */
	public static List setCommoditys(MallCommodityLookAroundActivity object, List value) {
		object.commodities = value;
		return value;
	}

	public static CommodityListAdapter3 getAdapter(MallCommodityLookAroundActivity object) {
		return object.adapter;
	}

	/**
	 * The only place where `adapter` gets a value.
	 */
	public static CommodityListAdapter3 setAdapter(MallCommodityLookAroundActivity object, CommodityListAdapter3 value) {
		object.adapter = value;
		return value;
	}

	public static Activity getHostActivity(MallCommodityLookAroundActivity object) {
		return object.activity;
	}

	public static ListView getListView(MallCommodityLookAroundActivity object) {
		return object.listView;
	}

	public static TextView getNoDataView(MallCommodityLookAroundActivity object) {
		return object.noDataView;
	}

	public static boolean isAutoRefresh(MallCommodityLookAroundActivity object) {
		return object.autoRefresh;
	}

	public static boolean setAutoRefresh(MallCommodityLookAroundActivity object, boolean value) {
		object.autoRefresh = value;
		return value;
	}

	public static void invokeShowDetail(MallCommodityLookAroundActivity object, CommodityDetailBean detail) {
		object.showDetail(detail);
	}

	public static CommodityListBean.CommodityBean getCurrentBean(MallCommodityLookAroundActivity object) {
		return object.currentBean;
	}

	public static CommodityListBean.CommodityBean setCurrentBean(MallCommodityLookAroundActivity object, CommodityListBean.CommodityBean value) {
		object.currentBean = value;
		return value;
	}

	public static boolean canLoad(MallCommodityLookAroundActivity object) {
		return object.canLoad;
	}

	public static boolean setCanLoad(MallCommodityLookAroundActivity object, boolean value) {
		object.canLoad = value;
		return value;
	}

	public static void invokeIdLoad(MallCommodityLookAroundActivity object, int threadId, String id) {
		object.startIdLoad(threadId, id);
	}

	public static void invokeOidLoad(MallCommodityLookAroundActivity object, int threadId, String oid) {
		object.startOidLoad(threadId, oid);
	}

	public static void invokeBeanLoad(MallCommodityLookAroundActivity object, int threadId, String id, CommodityListBean.CommodityBean bean) {
		object.startBeanLoad(threadId, id, bean);
	}

	public static Handler getHandler(MallCommodityLookAroundActivity object) {
		return object.handler;
	}

	public static int getPageIndex(MallCommodityLookAroundActivity object) {
		return object.pageIndex;
	}

	public static int getPageSize(MallCommodityLookAroundActivity object) {
		return object.pageSize;
	}

	public static String getOrderBy(MallCommodityLookAroundActivity object) {
		return object.orderBy;
	}

	public static String getSearchKey(MallCommodityLookAroundActivity object) {
		return object.searchKey;
	}

	public static String getSourceId(MallCommodityLookAroundActivity object) {
		return object.sourceId;
	}

	public static int getMinPrice(MallCommodityLookAroundActivity object) {
		return object.minPrice;
	}

	public static int getMaxPrice(MallCommodityLookAroundActivity object) {
		return object.maxPrice;
	}

	public static String getCategory(MallCommodityLookAroundActivity object) {
		return object.category;
	}

	public static RequestAgentList getAgentList(MallCommodityLookAroundActivity object) {
		return object.agentList;
	}

	public static LocationClient getLocationClient(MallCommodityLookAroundActivity object) {
		return object.locationClient;
	}

	public static BDLocationListener getLocationListener(MallCommodityLookAroundActivity object) {
		return object.locationListener;
	}

	public static Drawable getStarOrange(MallCommodityLookAroundActivity object) {
		return object.starOrange;
	}

	public static Drawable getStarGrey(MallCommodityLookAroundActivity object) {
		return object.starGrey;
	}
}
