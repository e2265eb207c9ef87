/*
 * Builds and drives the mall home screen. onAttach stores the host activity. onCreateView then
 * finds the views, labels the location button from the last stored nearby shop, sizes the banner
 * dots and routes every tap to onClick. onActivityCreated restores the saved banner page,
 * configures image loading and starts worker threads for the banner and a refresh. Those workers,
 * along with the handlers, rotate task and pager adapter, reach the fragment's private state
 * through the public static accessors near the end. A single-thread scheduler runs a rotate task
 * every five seconds between onStart and onStop, and the page listener keeps the dot indicators in
 * step with the ViewPager.
 */
package com.fenvero.microearn.activity.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.AdviceAndSuggestActivity;
import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.db.mall.DBHelper;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.FirstPageImags;
import com.fenvero.microearn.entity.NearShop;
import com.fenvero.microearn.entity.Order;
import com.fenvero.microearn.entity.OrderBean;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.CommoditySpesc;
import com.fenvero.microearn.entity.mall.OrderLast;
import com.fenvero.microearn.entity.mall.OrderLastWhithGlobal;
import com.fenvero.microearn.widget.ImageBtn;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.AgentInfo;
import unnamed.CommodityDetailHolder;
import unnamed.CommoditySpescInfo;
import unnamed.DaoFactory;
import unnamed.EntityStore;
import unnamed.MallMasterBrandThread;
import unnamed.MallMasterHandler;
import unnamed.MallMasterImagePagerAdapter;
import unnamed.MallMasterImagesThread;
import unnamed.MallMasterLocationListener;
import unnamed.MallMasterNearShopThread;
import unnamed.MallMasterOrderThread;
import unnamed.MallMasterPagerHandler;
import unnamed.MallMasterRotateTask;

/**
 * 商城主界面
 */
public class MallMasterFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Set in onAttach, which the fragment lifecycle runs before onCreateView, so initViews,
	 * onClick and refreshBanner can rely on it being the host activity.
	 */
	private MallMainActivity mainActivity;
	private final int codeOne = 1;
	private final int codeTwo = 2;
	private final int codeThree = 3;
	private final int codeFour = 4;
	private final int codeFive=5;
	private final int requestCode=123;
	private EditText searchEdit;
	private Button searchButton;
	private ViewPager viewPager;
	private LinearLayout lookLayout, categoryLayout, deliverLayout, addressLayout;
	private RelativeLayout loginLayout, favoriteLayout, promotionLayout,adviceLayout,phoneLayout;// 我的订单，我的收藏，优惠信息
	/**
	 * Read and written only through getPageIndex and setPageIndex.
	 */
	private int pageIndex = 0;
	/**
	 * Restored from the "STATE_POSITION" key in onActivityCreated and applied by refreshBanner
	 * only when the new URL list is long enough.
	 */
	private int savedPosition = 0; // 保存当前选择的广告页
	private Intent intent;
	/**
	 * Raw list handed to the pager adapter together with imageUrls; it is assigned through
	 * setGoodsList.
	 */
	private List goodsList;
	private NearShop nearShop;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	/**
	 * Stays null until setImageUrls runs; while it is null, refreshBanner installs an adapter but
	 * builds no dots.
	 */
	private String[] imageUrls;
	public static LocationClient locationClient = null;
	private LocationClientOption locationOption = new LocationClientOption();
	/**
	 * A new executor is created in every onStart, because one that has been shut down in onStop
	 * cannot accept tasks again.
	 */
	private ScheduledExecutorService scheduler;
	private Dao dao;
	private DBHelper dbHelper;
	LinearLayout dotLayout;
	private ImageView dotView;
	private LinearLayout.LayoutParams dotLayoutParams;
	/**
	 * The listener and both handlers are created with the fragment; the handlers are exposed
	 * through getUiHandler and getUpdateHandler for code that holds the fragment.
	 */
	private BDLocationListener locationListener = new MallMasterLocationListener(this, null);
	private Handler uiHandler = new MallMasterPagerHandler(this);
	private Handler updateHandler = new MallMasterHandler(this);
	/**
	 * These thread references let the start methods skip launching a second worker while the
	 * previous one is still alive.
	 */
	private Thread bannerThread;
	private Thread orderThread;
	private Thread loginThread;
	private ImageBtn locationButton;

	public MallMasterFragment() {
		super();
	}

	private Thread createOrderThread(final String url) {
		return new MallMasterOrderThread(this, url);
	}

	/**
	 * Looks up every view, then reads all NearShop rows and keeps the last one returned as the
	 * current shop. An empty table leaves nearShop unchanged, which is null on first creation. Any
	 * exception from the database or preference steps is printed and swallowed, and the remaining
	 * steps in the try block are skipped.
	 */
	private void initViews(View view) {
		searchEdit = (EditText) view.findViewById(R.id.editText1);
		// Because the box is not focusable, a tap only fires the click listener and opens the
		// search screen instead of raising the keyboard.
		searchEdit.setFocusable(false);
		searchButton = (Button) view.findViewById(R.id.button1);
		viewPager = (ViewPager) view.findViewById(R.id.vp);
		dotLayout = (LinearLayout) view.findViewById(R.id.llDot);
		lookLayout = (LinearLayout) view.findViewById(R.id.llLook);
		categoryLayout = (LinearLayout) view.findViewById(R.id.llCategory);
		deliverLayout = (LinearLayout) view.findViewById(R.id.lldeliver);
		addressLayout = (LinearLayout) view.findViewById(R.id.llAddress);
		loginLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout02);
		favoriteLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout04);
		promotionLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout01);
		adviceLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout03);
		phoneLayout = (RelativeLayout) view.findViewById(R.id.RelativeLayout05);
		locationButton = (ImageBtn) view.findViewById(R.id.locationshop);
		// Uses mainActivity, so this relies on onAttach having run.
		dbHelper = new DBHelper(mainActivity, NearShop.class);
		try {
			dao = dbHelper.getDao(NearShop.class);
			List<NearShop> st = dao.queryForAll();
			if (st.size() > 0) {
				this.nearShop = st.get(st.size() - 1);
			}
			locationButton.setImageResource(R.drawable.shopxy);
			if (nearShop != null) {
				locationButton.setTextViewText(nearShop.getCompanyName());
			}
			SharedPreferences sf = getActivity().getSharedPreferences("MainActivitydata", Context.MODE_PRIVATE);
			// A missing "isfirst" key defaults to false, so the location title is shown.
			if (sf.getBoolean("isfirst", false)) {
				view.findViewById(R.id.locationtitle).setVisibility(View.GONE);
			} else {
				view.findViewById(R.id.locationtitle).setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when the network is unavailable. Otherwise it starts a fresh banner thread
	 * unless the previous one is still alive, so repeated calls never run two downloads at once.
	 */
	private void startBannerThread() {
		if (!AppUtils.isNetworkAvailable(getActivity()))
			return;
		if (bannerThread == null || !bannerThread.isAlive()) {
			bannerThread = createBannerThread();
			bannerThread.start();
		}
	}

	/**
	 * Uses the same alive-check as the banner thread but performs no network check.
	 */
	private void startLoginThread(String shopId, String token) {
		if (loginThread == null || !loginThread.isAlive()) {
			loginThread = createLoginThread(shopId, token);
			loginThread.start();
		}
	}

	/**
	 * With no network the user gets a toast and nothing starts. Otherwise the request text comes
	 * from buildRequestXml with an empty string argument.
	 */
	private void requestOrders() {
		if (!AppUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), "请开启网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (orderThread == null || !orderThread.isAlive()) {
			orderThread = createOrderThread(buildRequestXml((Object) ""));
			orderThread.start();
		}
	}

	/**
	 * Every dot shares this one 10dp-square params object, which has a 5dp right margin to space
	 * the dots.
	 */
	private void initDotLayoutParams() {
		int size = AppUtils.dpToPx(10);
		dotLayoutParams = new LinearLayout.LayoutParams(size, size);
		int margin = AppUtils.dpToPx(5);
		dotLayoutParams.setMargins(0, 0, margin, 0);
	}

	/**
	 * All targets share onClick, which dispatches on the view id.
	 */
	private void bindClickListeners() {
		searchEdit.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		lookLayout.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		deliverLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		promotionLayout.setOnClickListener(this);
		adviceLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
	}

	private Thread createBannerThread() {
		return new MallMasterImagesThread(this);
	}

	public Thread createRefreshThread() {
		return new MallMasterBrandThread(this);
	}

	public Thread createLoginThread(String shopId, String token) {
		return new MallMasterNearShopThread(this, shopId, token);
	}

	/**
	 * Installs a new adapter on every call, then rebuilds one dot per URL. For example, with 3
	 * URLs and savedPosition 1 it adds three dots, selects page 1, highlights the second dot and
	 * shows the row.
	 */
	private void refreshBanner() {
		viewPager.setAdapter(new MallMasterImagePagerAdapter(this, mainActivity, goodsList, imageUrls));
		if (imageUrls != null) {
			int totalSize = imageUrls.length;
			// Clearing first stops dots from piling up when the banner is refreshed more than
			// once.
			dotLayout.removeAllViews();
			for (int i = 0; i < totalSize; i++) {
				dotView = new ImageView(mainActivity);
				dotView.setBackgroundResource(R.drawable.b);
				dotLayout.addView(dotView, dotLayoutParams);
			}
			// The bound check keeps getChildAt inside the dots just added; savedPosition is never
			// negative because it comes from getCurrentItem.
			if (savedPosition < totalSize) {
				viewPager.setCurrentItem(savedPosition);
				((ImageView) dotLayout.getChildAt(savedPosition)).setBackgroundResource(R.drawable.b_s);
			}
			// A single image needs no indicator; INVISIBLE hides the row but keeps its space in
			// the layout.
			if (totalSize <= 1) {
				dotLayout.setVisibility(View.INVISIBLE);
			} else {
				dotLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Runs after onCreateView, so viewPager already exists here. The image options show the logo
	 * for empty URIs and failed loads, clear the view before each load, cache on disk, scale
	 * exactly, decode as RGB_565 and fade in over 300 ms.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			savedPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
		displayOptions = displayOptionsBuilder.showImageForEmptyUri(R.drawable.ic_logo).showImageOnFail(R.drawable.ic_logo).resetViewBeforeLoading(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
		startBannerThread();
		// Unlike the banner thread, this refresh thread has no alive-check, so each call starts a
		// new one.
		createRefreshThread().start();
		viewPager.setOnPageChangeListener(new MyPageChangeListener(this));
	}

	/**
	 * A host that is not a MallMainActivity makes this cast throw ClassCastException.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MallMainActivity) activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button1:
			intent = new Intent(mainActivity, MallSearchActivity.class);
			mainActivity.startActivity(intent);
			break;
		case R.id.editText1:
			intent = new Intent(mainActivity, MallSearchActivity.class);
			mainActivity.startActivity(intent);
			break;
		case R.id.RelativeLayout01:// 优惠信息
			intent = new Intent(mainActivity, MallPromotionActivity.class);
			mainActivity.startActivity(intent);
			break;
		case R.id.llLook:
			startActivity(new Intent(mainActivity, MallCommodityLookAroundActivity.class));
			break;
		case R.id.llCategory:
			// Tabs 3 and 2 are selected on the host activity instead of starting a new screen.
			mainActivity.selectTab(3);
			break;
		case R.id.lldeliver:
			mainActivity.selectTab(2);
			break;
		case R.id.llAddress:
			intent = new Intent(mainActivity, MallPostAddressListActivity.class);
			// Passing false opens the address list in its normal mode rather than its picking
			// mode.
			intent.putExtra("isChooseAddress",false);
			mainActivity.startActivity(intent);
			break;
		case R.id.RelativeLayout02:
			// An empty or null user id blocks the order request with a login toast.
			if(TextUtils.isEmpty(AppUtils.getUserId(getActivity()))){
    			Toast.makeText(getActivity(),"请先登录！", Toast.LENGTH_SHORT).show();
				return;
			}
			requestOrders();
			break;
		case R.id.RelativeLayout04://我的收藏
			intent = new Intent(mainActivity, MallFavoriteActivity.class);
			mainActivity.startActivity(intent);
			break;
		case R.id.RelativeLayout03:
			intent = new Intent(mainActivity, AdviceAndSuggestActivity.class);
			mainActivity.startActivity(intent);
			break;

		case R.id.RelativeLayout05:
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
			startActivity(intent);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the root's layout attributes get no parent params.
		// initViews must run before bindClickListeners, which uses the views it sets.
		View view = inflater.inflate(R.layout.fragment_mall_master, null);
		initViews(view);
		initDotLayoutParams();
		bindClickListeners();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The current page is saved here and read back into savedPosition by onActivityCreated.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	@Override
	public void onStart() {
		// 使用ScheduledExecutorService实现循环
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// The first run comes after a 5-second delay, and later runs follow every 5 seconds on the
		// scheduler's own thread.
		scheduler.scheduleAtFixedRate(new MallMasterRotateTask(this, null), 5, 5, TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	public void onStop() {
		// 停止循环
		scheduler.shutdown();
		super.onStop();
	}

	private void handleOrderBean(OrderBean orderBean) {
		if (orderBean != null && orderBean.getOrderList() != null && orderBean.getOrderList().size() > 0) {
			Order order = (Order) orderBean.getOrderList().get(0);
		}
	}

	/**
	 * A null bean shows "no data". Any status other than "1", including null, shows "no orders
	 * yet". A non-empty list has each item added through addLastOrderToCart before one success
	 * toast is shown.
	 */
	private void handleLastOrders(OrderLastWhithGlobal orderBean) {
		if (orderBean == null) {
			Toast.makeText(getActivity(), "无数据！", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("1".equals(orderBean.getStatus())) {
		} else {
			Toast.makeText(getActivity(), "您还没下过订单！", Toast.LENGTH_SHORT).show();
			return;
		}
		List<OrderLast> orders = orderBean.getOrderLastes();
		if (orders != null && orders.size() > 0) {
			int size = orders.size();
			for (int i = 0; i < size; i++) {
				addLastOrderToCart(orders.get(i));
			}
			Toast.makeText(getActivity(), "上次订单成功添加到购物车！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), "无订单数据！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Rebuilds the detail, spec and agent beans from one past order item and saves each to its own
	 * store. For the detail store, an existing holder found by product id is reused unchanged, and
	 * the new bean is used only when none exists.
	 */
	private void addLastOrderToCart(OrderLast order) {
		CommodityDetailBean commodityDetailBean = new CommodityDetailBean();
		CommodityDetailBean.Detail detailInfo = new CommodityDetailBean.Detail();
		detailInfo.setId(order.getPid());
		detailInfo.setName(order.getName());
		detailInfo.setPortrait(order.getPortrait());
		commodityDetailBean.setDetail(detailInfo);

		CommoditySpesc spescInfo = new CommoditySpesc();
		spescInfo.setId(order.getSkuid());
		spescInfo.setSKUName(order.getSku());
		spescInfo.setPrice(order.getPrice());
		Agent agentInfo = new Agent();
		agentInfo.setId(order.getAgent());
		agentInfo.setName(order.getAgentname());

		EntityStore detailInfoDao = DaoFactory.createPrimaryDao(getActivity());
		CommodityDetailHolder detailHolder = (CommodityDetailHolder) detailInfoDao.query(detailInfo.getId());
		if (detailHolder == null) {
			detailHolder = new CommodityDetailHolder(commodityDetailBean);
		}
		detailInfoDao.save(detailHolder);

		// 真正存储规格、购物车详情数据时，需要在规格对象id的尾部,添加代理商对象id得到新key，
		// 以区分同一个规格加入不同代理商产生重复数据问题。
		EntityStore spescDao = DaoFactory.createSecondaryDao(getActivity());
		// The key joins spec id and agent id, so the same spec bought from two agents is stored as
		// two entries.
		String newId = AppUtils.buildSpescKey(spescInfo.getId(), agentInfo.getId());
		CommoditySpescInfo spescHolder = (CommoditySpescInfo) spescDao.query(newId);
		// A new holder starts with index 1 and an existing one goes up by one. Re-adding the same
		// spec and agent twice therefore takes it from 1 to 2.
		if (spescHolder == null) {
			spescHolder = new CommoditySpescInfo(spescInfo, agentInfo.getId());
			spescHolder.setIndex(1);
		} else {
			int index = spescHolder.getIndex();
			index += 1;
			spescHolder.setIndex(index);
		}
		System.out.println("spescDao new id:" + spescHolder.getUniqueKey());
		// The product id is written on every save, whether the holder is new or reused.
		spescHolder.setCode(detailInfo.getId());// 交易商品SPU的唯一编号
		spescDao.save(spescHolder);
		EntityStore agentDao = DaoFactory.createTertiaryDao(getActivity());
		// A new agent holder is built and saved every time, with no lookup first.
		AgentInfo newAgentHolder = new AgentInfo(agentInfo);
		agentDao.save(newAgentHolder);
	}

	/**
	 * These static methods let helper classes read, write and invoke the fragment's private
	 * members; each one forwards a call or stores and returns its argument.
	 */
	public static void onOrderBean(MallMasterFragment object, OrderBean orderBean) {
		object.handleOrderBean(orderBean);
	}

	public static void onOrderLast(MallMasterFragment object, OrderLastWhithGlobal orderBean) {
		object.handleLastOrders(orderBean);
	}

	public static void startLogin(MallMasterFragment object, String shopId, String token) {
		object.startLoginThread(shopId, token);
	}

	public static int getPageIndex(MallMasterFragment object) {
		return object.pageIndex;
	}

	public static int setPageIndex(MallMasterFragment object, int index) {
		object.pageIndex = index;
		return index;
	}

	public static List setGoodsList(MallMasterFragment object, List goodsList) {
		object.goodsList = goodsList;
		return goodsList;
	}

	public static String[] parseImageUrlsFor(MallMasterFragment object, FirstPageImags l) {
		return object.parseImageUrls(l);
	}

	/**
	 * Never returns null: a null image list gives an empty array. For example, two entries give
	 * their two URLs in the same order.
	 */
	private String[] parseImageUrls(FirstPageImags l) {
		String[] imageUrls = null;
		if (l.getListImg() != null) {
			imageUrls = new String[l.getListImg().size()];
			for (int i = 0; i < imageUrls.length; i++) {
				imageUrls[i] = l.getListImg().get(i).getImg();
			}
		} else {
			imageUrls = new String[0];
		}
		return imageUrls;
	}

	public static String[] setImageUrls(MallMasterFragment fragment, String[] imageUrls) {
		fragment.imageUrls = imageUrls;
		return imageUrls;
	}

	public static String[] getImageUrls(MallMasterFragment fragment) {
		return fragment.imageUrls;
	}

	public static Handler getUiHandler(MallMasterFragment fragment) {
		return fragment.uiHandler;
	}

	public static Handler getUpdateHandler(MallMasterFragment fragment) {
		return fragment.updateHandler;
	}

	public static ViewPager getViewPager(MallMasterFragment fragment) {
		return fragment.viewPager;
	}

	public static DisplayImageOptions getDisplayOptions(MallMasterFragment fragment) {
		return fragment.displayOptions;
	}

	public static ImageLoader getImageLoader(MallMasterFragment fragment) {
		return fragment.imageLoader;
	}

	public static void refreshBannerFor(MallMasterFragment object) {
		object.refreshBanner();
	}

	public static MallMainActivity getMainActivity(MallMasterFragment object) {
		return object.mainActivity;
	}

	/**
	 * Mirrors the dot logic in refreshBanner, but for swipes. onPageSelected resets every dot,
	 * highlights the selected one when it lies within the dot count, and hides the row when there
	 * is at most one dot.
	 */
	@SuppressLint("NewApi")
	static class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		final MallMasterFragment fragment;

		MyPageChangeListener(MallMasterFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {

			int totalSize = fragment.dotLayout.getChildCount();
			for (int i = 0; i < totalSize; i++) {
				fragment.dotLayout.getChildAt(i).setBackgroundResource(R.drawable.b);
			}
			if (position < totalSize) {
				fragment.dotLayout.getChildAt(position).setBackgroundResource(R.drawable.b_s);
			}
			if (totalSize <= 1) {
				fragment.dotLayout.setVisibility(View.INVISIBLE);
			} else {
				fragment.dotLayout.setVisibility(View.VISIBLE);
			}

		}
	}
}
