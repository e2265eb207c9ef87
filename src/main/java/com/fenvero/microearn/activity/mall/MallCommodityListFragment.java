/*
 * Shows a paged, scrollable list of mall commodities inside a host activity and opens detail
 * popups for chosen items. Work runs on separate threads: `CommodityQueryThread` fetches list
 * pages, and the favorite and detail threads fetch per-item data. Those threads,
 * `CommodityListHandler`, the adapter and the scroll listener all receive this fragment and reach
 * its private state only through the public static accessors at the end of the class. The required
 * order is: `onAttach` stores the activity and sets up the DAO and location client, then
 * `onCreateView` reads the intent extras, binds views and starts the first page load. On resume,
 * the location client is restarted, and a list refresh runs when the intent asks for one.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.db.mall.DBHelper;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.LatLang;
import com.fenvero.microearn.entity.mall.RequestAgentList;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommodityDetailThread;
import unnamed.CommodityListAdapter2;
import unnamed.CommodityListHandler;
import unnamed.CommodityQueryThread;
import unnamed.DebugLog;
import unnamed.FavoriteAddThread;
import unnamed.FavoriteRemoveThread;
import unnamed.LoadMoreScrollListener;
import unnamed.LocationReceiver2;
import unnamed.SkuPopupWindow;

public class MallCommodityListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private final String TAG = this.getClass().getSimpleName();
	private final int typeCategory = 1;// 商品分类
	private final int typeFood = 2;// 食品类
	private final int requestDetail = 103;// 查看详情
	private final int requestLogin = 104;// 去登录
	private View rootView;
	private ProgressBar progressBar;
	private TextView noDataView;
	/**
	 * Read and changed by other classes only, through `isCanLoadMore` and `setCanLoadMore`.
	 */
	private boolean canLoadMore = true;// 是否可以加载更多
	private SkuPopupWindow detailPopup = null;
	private View footerView;
	private ListView listView;

	/**
	 * Built at field initialisation, before `onAttach`, so the adapter holds this fragment before
	 * `activity` or any view exists.
	 */
	private CommodityListAdapter2 adapter = new CommodityListAdapter2(this);

	private Activity activity;
	private final int requestCode = 200;
	// 商品数据相关
	private List commodities = new ArrayList();
	private CommodityListBean.CommodityBean currentBean = null;
	private List pendingList = null;
	/**
	 * Set by `startBeanLoad` just before its thread starts, and read by `showDetail`, so the popup
	 * pairs the fetched detail with the bean that was clicked.
	 */
	private CommodityListBean.CommodityBean pendingBean = null;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	private String sourceId = "0";
	private String agentId;
	private String category = "0";
	private String className;
	private String searchKey = "";
	private String orderBy = "1";
	private int minPrice = 0;
	private int maxPrice = 0;
	/**
	 * Page number, starting at 1. Together with `pageSize` and `loadedCount` it decides in
	 * `checkLoadMore` whether another page is requested. Other classes advance it through
	 * `incrementPageIndex` and set `loadedCount` through `setLoadedCount`.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private int loadedCount = 0;

	private RequestAgentList agentList = new RequestAgentList();

	// -----------定位-----------
	private final String locationInterval = "300000";
	private LocationClient locationClient = null;
	private LocationClientOption locationOption = new LocationClientOption();
	private BDLocationListener locationListener = new LocationReceiver2(this, null);
	// --------------------------

	private boolean autoRefresh = true;// 是否需要自动刷新

	private Thread loadMoreThread;

	private Thread oidThread;
	private Thread idThread;
	private Thread beanThread;

	private DBHelper dbHelper;
	private Dao dao;

	private Handler handler = new CommodityListHandler(this);
	private Drawable starOrange;
	private Drawable starGrey;

	/**
	 * 读取intent中的参数
	 */
	private void readIntentExtras() {
		// Every string extra falls back to a default when it is missing; `sourceId`, `category`
		// and `orderBy` also fall back when empty. For example, an intent with `Category` set to
		// "" and no `Key` gives `category` "0" and `searchKey` "".
		Intent intent = activity.getIntent();
		sourceId = intent.getStringExtra("Id");
		className = intent.getStringExtra("ClassId");
		if (className == null) {
			className = "\u98df\u54c1\u7c7b";
		}
		agentId = intent.getStringExtra("AgentId");
		if (agentId == null) {
			agentId = "10000177";
		}
		if (TextUtils.isEmpty(sourceId)) {
			sourceId = "0";
		}
		category = intent.getStringExtra("Category");
		if (TextUtils.isEmpty(category)) {
			category = "0";
		}

		searchKey = intent.getStringExtra("Key");
		if (searchKey == null) {
			searchKey = "";
		}
		orderBy = intent.getStringExtra("OrderBy");
		if (TextUtils.isEmpty(orderBy)) {
			orderBy = "1";
		}
		// Missing price extras give 0 for both bounds.
		minPrice = intent.getIntExtra("MinPrice", 0);
		maxPrice = intent.getIntExtra("MaxPrice", 0);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so later callbacks and the worker threads can use the activity without calling
		// `getActivity()`.
		this.activity = activity;

		dbHelper = new DBHelper(activity, LatLang.class);
		try {
			// If `getDao` throws, the exception is only printed and `dao` stays null;
			// `getDao(object)` then returns null.
			dao = dbHelper.getDao(LatLang.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// 定位
		locationClient = new LocationClient(getActivity());
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		locationOption.setOpenGps(true); // 打开gps
		locationOption.setCoorType("bd09ll"); // 设置坐标类型
		locationOption.setScanSpan(5000);
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(locationListener); // 注册监听函数
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded once and handed out through `getStarOrange` and `getStarGrey`.
		starOrange = getResources().getDrawable(R.drawable.star_orang);
		starGrey = getResources().getDrawable(R.drawable.star_grey);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The extras must be read before `checkLoadMore`, because the first load sends these
		// filter values. `bindViews` must run before it as well, because `startLoadMore` uses
		// `listView` and `footerView`.
		readIntentExtras();
		rootView = inflater.inflate(R.layout.fragment_product_sort, container,
				false);
		bindViews();
		checkLoadMore();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on rows past the data, such as the loading footer, are ignored.
		if (position >= commodities.size()) {
			return;
		}
		Intent intent = new Intent(activity, MallCommodityActivity.class);
		intent.putExtra("id", ((CommodityListBean.CommodityBean) commodities.get(position)).getId());
		intent.putExtra("price", ((CommodityListBean.CommodityBean) commodities.get(position)).getPrice());
		intent.putExtra("commodityBean", (Serializable) commodities.get(position));
		startActivity(intent);
	}

	@Override
	public void onPause() {
		// The listener is unregistered and the client stopped while the fragment is hidden.
		// `onResume` registers and starts the client again.
		locationClient.unRegisterLocationListener(locationListener); // 注销监听函数
		locationClient.stop();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 需要刷新时重新读取参数并从第一页加载
		if (getActivity().getIntent().getBooleanExtra("canRefresh", false)) {
			getActivity().getIntent().putExtra("canRefresh", false);
			readIntentExtras();
			pageIndex = 1;
			loadedCount = 0;
			commodities.clear();
			adapter.notifyDataSetChanged();
			startLoadMore();
		}

		// The client is rebuilt with the saved options if it is null, then registered and started.
		// A location request is made only if `isStarted` reports true.
		if (locationClient == null) {
			locationClient = new LocationClient(getActivity());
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
	 * Creates a `FavoriteRemoveThread` for `startIdLoad`.
	 */
	private Thread createIdThread(String requestXml, int threadId) {
		return new FavoriteRemoveThread(this, requestXml, threadId);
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
		// Only one id request runs at a time; a call made while `idThread` is alive does nothing
		// at all, not even showing the progress bar.
		if (idThread == null || !idThread.isAlive()) {
			String requestXml = buildRequestXml("<Id>" + id + "</Id>");
			idThread = createIdThread(requestXml, threadId);
			progressBar.setVisibility(View.VISIBLE);
			idThread.start();
		}
	}

	private Thread createDetailThread(String requestXml, int threadId) {
		return new FavoriteAddThread(this, requestXml, threadId);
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
		if (oidThread == null || !oidThread.isAlive()) {
			// Unlike the id request, the OID request also sends `Category` 1 inside the XML body.
			String requestXml = buildRequestXml("<OID>" + oid
					+ "</OID><Category>1</Category>");
			oidThread = createDetailThread(requestXml, threadId);
			progressBar.setVisibility(View.VISIBLE);
			oidThread.start();
		}
	}

	private Thread createBeanThread(int threadId, String id) {
		return new CommodityDetailThread(this, id, threadId);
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
		// `pendingBean` is assigned before `start()`, so it is already set when the thread's
		// result reaches `showDetail`.
		if (beanThread == null || !beanThread.isAlive()) {
			beanThread = createBeanThread(threadId, id);
			progressBar.setVisibility(View.VISIBLE);
			pendingBean = bean;
			beanThread.start();
		}
	}

	/**
	 * There are three outcomes. With no detail, a fixed message is toasted. With a status other
	 * than "1", the server's error text is toasted. Otherwise any open popup is dismissed and a
	 * new `SkuPopupWindow` is shown at the bottom right of the host activity's `rlContainer`.
	 */
	private void showDetail(CommodityDetailBean detail) {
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
			detailPopup.showAtLocation(
					(View) activity.findViewById(R.id.rlContainer), Gravity.BOTTOM
							| Gravity.RIGHT, 0, 0);
		}
	}

	private void bindViews() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent so it can be attached to and removed from the list as loads
		// start and stop.
		footerView = inflater.inflate(R.layout.loading, null);
		// Looked up in the host activity's layout, not in `rootView`.
		progressBar = (ProgressBar) activity.findViewById(R.id.loading);
		listView = (ListView) rootView.findViewById(R.id.productLv);
		noDataView = (TextView) rootView.findViewById(R.id.noData);
		// Adding a footer before `setAdapter` lets the `ListView` accept footers added later by
		// `startLoadMore` on older platform versions. Removing it right away keeps it hidden until
		// a load starts.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footerView);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	/**
	 * 根据已加载的页数和总数判断是否需要加载更多
	 */
	private void checkLoadMore() {
		// On the first page (`pageIndex` 1) a load always starts. After that, a load starts only
		// while earlier pages are full. With `pageSize` 20 and `pageIndex` 3, `loadedCount` 45
		// passes (40 < 45), but 40 does not.
		if (pageIndex - 1 == 0 || (pageIndex - 1) * pageSize < loadedCount) {
			startLoadMore();
		}
	}

	/**
	 * 加载更多商品
	 */
	private void startLoadMore() {
		// One list query runs at a time. The footer is added only when a new thread actually
		// starts.
		if (loadMoreThread == null || !loadMoreThread.isAlive()) {
			listView.addFooterView(footerView);
			loadMoreThread = createLoadMoreThread();
			loadMoreThread.start();
		}
	}

	private Thread createLoadMoreThread() {
		return new CommodityQueryThread(this);
	}

	/**
	 * The static accessors below are how the worker threads, the handler, the adapter and the
	 * listeners read and change this fragment's private state. Each setter returns the value it
	 * stored.
	 */
	public static RequestAgentList getAgentList(MallCommodityListFragment object) {
		return object.agentList;
	}

	public static LocationClient getLocationClient(MallCommodityListFragment object) {
		return object.locationClient;
	}

	public static BDLocationListener getLocationListener(MallCommodityListFragment object) {
		return object.locationListener;
	}

	public static ListView getListView(MallCommodityListFragment object) {
		return object.listView;
	}

	public static View getFooterView(MallCommodityListFragment object) {
		return object.footerView;
	}

	public static int getLoadedCount(MallCommodityListFragment object) {
		return object.loadedCount;
	}

	public static int setLoadedCount(MallCommodityListFragment object, int value) {
		object.loadedCount = value;
		return value;
	}

	public static List getPendingList(MallCommodityListFragment object) {
		return object.pendingList;
	}

	public static List setPendingList(MallCommodityListFragment object, List value) {
		object.pendingList = value;
		return value;
	}

	public static List getCommodities(MallCommodityListFragment object) {
		return object.commodities;
	}

	public static void incrementPageIndex(MallCommodityListFragment object) {
		object.pageIndex++;
	}

	public static CommodityListAdapter2 getAdapter(MallCommodityListFragment object) {
		return object.adapter;
	}

	public static TextView getNoDataView(MallCommodityListFragment object) {
		return object.noDataView;
	}

	public static Activity getHostActivity(MallCommodityListFragment object) {
		return object.activity;
	}

	public static ProgressBar getProgressBar(MallCommodityListFragment object) {
		return object.progressBar;
	}

	public static CommodityListBean.CommodityBean getCurrentBean(MallCommodityListFragment object) {
		return object.currentBean;
	}

	public static CommodityListBean.CommodityBean setCurrentBean(MallCommodityListFragment object, CommodityListBean.CommodityBean value) {
		object.currentBean = value;
		return value;
	}

	public static boolean isCanLoadMore(MallCommodityListFragment object) {
		return object.canLoadMore;
	}

	public static boolean setCanLoadMore(MallCommodityListFragment object, boolean value) {
		object.canLoadMore = value;
		return value;
	}

	public static boolean isAutoRefresh(MallCommodityListFragment object) {
		return object.autoRefresh;
	}

	public static boolean setAutoRefresh(MallCommodityListFragment object, boolean value) {
		object.autoRefresh = value;
		return value;
	}

	public static void invokeShowDetail(MallCommodityListFragment object, CommodityDetailBean detail) {
		object.showDetail(detail);
	}

	/**
	 * Goes through `checkLoadMore`, so the full-page rule applies to loads started from outside
	 * this class.
	 */
	public static void invokeLoadMore(MallCommodityListFragment object) {
		object.checkLoadMore();
	}

	public static void invokeIdLoad(MallCommodityListFragment object, int threadId, String id) {
		object.startIdLoad(threadId, id);
	}

	public static void invokeOidLoad(MallCommodityListFragment object, int threadId, String oid) {
		object.startOidLoad(threadId, oid);
	}

	public static void invokeBeanLoad(MallCommodityListFragment object, int threadId, String id, CommodityListBean.CommodityBean bean) {
		object.startBeanLoad(threadId, id, bean);
	}

	public static Drawable getStarOrange(MallCommodityListFragment object) {
		return object.starOrange;
	}

	public static Drawable getStarGrey(MallCommodityListFragment object) {
		return object.starGrey;
	}

	public static Handler getHandler(MallCommodityListFragment object) {
		return object.handler;
	}

	public static Dao getDao(MallCommodityListFragment object) {
		return object.dao;
	}

	public static int getPageIndex(MallCommodityListFragment object) {
		return object.pageIndex;
	}

	public static int getPageSize(MallCommodityListFragment object) {
		return object.pageSize;
	}

	public static String getOrderBy(MallCommodityListFragment object) {
		return object.orderBy;
	}

	public static String getSearchKey(MallCommodityListFragment object) {
		return object.searchKey;
	}

	public static String getSourceId(MallCommodityListFragment object) {
		return object.sourceId;
	}

	public static int getMinPrice(MallCommodityListFragment object) {
		return object.minPrice;
	}

	public static int getMaxPrice(MallCommodityListFragment object) {
		return object.maxPrice;
	}

	public static String getCategory(MallCommodityListFragment object) {
		return object.category;
	}
}
