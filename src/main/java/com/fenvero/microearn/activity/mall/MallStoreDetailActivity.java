/*
 * Shows one store's page: its details, a paged grid of its commodities, a category filter and a
 * button to add the store to favorites. onCreate reads agentId and classId from the starting
 * intent. It then starts two background requests, one for the store details and one for the first
 * commodity page. Each request is an XML parameter fragment passed through buildRequestXml to a
 * worker thread built with this activity. The handler, the scroll callback and the worker classes
 * reach the activity's private state (total, page, collected, commodities and the views) through
 * the static accessors at the end. A category chosen in StoreClassificationActivity comes back
 * through onActivityResult, which empties the list and reloads from page 1.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.mall.Commodity;
import com.fenvero.microearn.widget.CircleImageView;
import com.fenvero.microearn.widget.MyGridView;
import com.fenvero.microearn.widget.VerticalScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgentInfoThread;
import unnamed.CommodityListThread2;
import unnamed.FavoriteStoreThread;
import unnamed.StoreDetailHandler;
import unnamed.StoreRetryCallback;

public class MallStoreDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private final String className = getClass().getSimpleName();

	/**
	 * Codes 101 to 103 are handed to the worker threads with each request; 602 identifies the
	 * result coming back from StoreClassificationActivity.
	 */
	private final int detailRequestCode = 101;

	private final int listRequestCode = 102;

	private final int collectRequestCode = 103;

	private final int classificationRequestCode = 602;

	private Activity activity;

	private VerticalScrollView scrollView;

	private TextView storeNameView;

	private TextView priceFilterView;

	private TextView firstInfoView;

	private TextView secondInfoView;

	private LinearLayout storeInfoLayout;

	private LinearLayout collectionLayout;

	private RelativeLayout backgroundLayout;

	private CircleImageView logoImage;

	private MyGridView productGrid;

	private ProgressBar loadingBar;

	private Thread collectThread;

	/**
	 * Set through setCollected; while true, tapping the favorite layout only shows a toast and
	 * sends no request.
	 */
	private boolean collected = false;

	private Thread detailThread;

	private Thread listThread;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private String agentId = "";

	/**
	 * Holds the commodities loaded so far across pages; onItemClick indexes it by grid position,
	 * so its order must match the grid's.
	 */
	private List commodities = new ArrayList();

	/**
	 * total is set through setTotal and bounds paging in startListRequest; page is the next page
	 * number to ask for, starting at 1 and advanced through nextPage.
	 */
	private int total = 0;

	private int pageSize = 10;

	private int page = 1;

	private String classId = "";

	private ImageView classificationButton;

	private Handler handler = new StoreDetailHandler(this);

	/**
	 * Adds a "title" extra to the starting intent, which MallTopActionBarFragment reads from its
	 * host activity's intent for its title text; agentId and classId are taken as given and are
	 * null if the caller left them out.
	 */
	private void initExtras() {
		Intent startIntent = getIntent();
		startIntent.putExtra("title", getString(R.string.storeDetail));
		agentId = startIntent.getStringExtra("agentId");
		classId = startIntent.getStringExtra("classId");
	}

	/**
	 * Only one detail request runs at a time: if the previous thread is still alive the call does
	 * nothing, so repeated calls never start parallel requests.
	 */
	private void startDetailRequest(int code, String agentId) {
		if (detailThread == null || !detailThread.isAlive()) {
			StringBuilder paramBuilder = new StringBuilder();
			// The store id is the only parameter; it is wrapped in an Id element and the fragment
			// becomes the request body through buildRequestXml.
			paramBuilder.append("<Id>").append(agentId).append("</Id>");
			String requestParams = paramBuilder.toString();

			String xml = buildRequestXml(requestParams);
			detailThread = buildDetailThread(xml, code);
			// The loading bar is made visible here; nothing in this method hides it again.
			loadingBar.setVisibility(View.VISIBLE);
			detailThread.start();
		}
	}

	private void startListRequest(int code, String agentId, String classId,
			String keyword) {
		// Paging guard: page 1 always goes through, even when total is 0, and later pages stop
		// once earlier pages cover total; with pageSize 10 and total 25, page 3 passes (20 < 25)
		// but page 4 is refused (30 >= 25).
		if (page != 1 && (page - 1) * pageSize >= total) {
			return;
		}
		// As with the detail request, a call made while the previous list thread is still alive is
		// dropped.
		if (listThread == null || !listThread.isAlive()) {
			StringBuilder paramBuilder = new StringBuilder();
			paramBuilder.append("<AgentId>").append(agentId).append("</AgentId>");
			// An empty or null classId is sent as 0; keyword is appended as given, and both
			// onCreate and onActivityResult pass an empty one.
			paramBuilder.append("<ClassId>").append((TextUtils.isEmpty(classId) ? "0" : classId)).append("</ClassId>");
			paramBuilder.append("<Keyword>").append(keyword).append("</Keyword>");
			paramBuilder.append("<Pagesize>").append(pageSize).append("</Pagesize>");
			paramBuilder.append("<Page>").append(page).append("</Page>");
			String requestParams = paramBuilder.toString();
			String xml = buildRequestXml(requestParams);
			listThread = buildListThread(xml, code);
			loadingBar.setVisibility(View.VISIBLE);
			listThread.start();
		}
	}

	private void startCollect(int code, String agentId) {
		if (collectThread == null || !collectThread.isAlive()) {
			StringBuilder paramBuilder = new StringBuilder();
			// The store id goes in OID with a fixed Category of 2.
			paramBuilder.append("<OID>").append(agentId).append("</OID>");
			paramBuilder.append("<Category>2</Category>");
			String requestParams = paramBuilder.toString();
			String xml = buildRequestXml(requestParams);
			collectThread = buildCollectThread(xml, code);
			loadingBar.setVisibility(View.VISIBLE);
			collectThread.start();
		}
	}

	private Thread buildDetailThread(String xml, int code) {
		return new AgentInfoThread(this, xml, code);
	}

	/**
	 * Each builder pairs a request with its worker class and gives the thread this activity and
	 * the request code.
	 */
	public Thread buildCollectThread(String xml, int code) {
		return new FavoriteStoreThread(this, xml, code);
	}

	private Thread buildListThread(String xml, int code) {
		return new CommodityListThread2(this, xml, code);
	}

	private void initViews() {
		scrollView = (VerticalScrollView) findViewById(R.id.svAirTicket);
		storeNameView = (TextView) findViewById(R.id.storeName);
		priceFilterView = (TextView) findViewById(R.id.tvPriceFilter);
		firstInfoView = (TextView) findViewById(R.id.textView9);
		secondInfoView = (TextView) findViewById(R.id.textView11);
		storeInfoLayout = (LinearLayout) findViewById(R.id.store_info);
		storeInfoLayout.setOnClickListener(this);
		collectionLayout = (LinearLayout) findViewById(R.id.collection_shop);
		collectionLayout.setOnClickListener(this);
		backgroundLayout = (RelativeLayout) findViewById(R.id.background_logo);
		logoImage = (CircleImageView) findViewById(R.id.ivTimeFilter);
		productGrid = (MyGridView) findViewById(R.id.product_grid);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		classificationButton = (ImageView) findViewById(R.id.fication);
		classificationButton.setOnClickListener(this);
	}

	/**
	 * The grid is made non-focusable so it does not take focus inside the scroll view, and a
	 * transparent selector removes the highlight on pressed items.
	 */
	private void setupGrid() {
		productGrid.setFocusable(false);
		productGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Scroll-state changes on the outer scroll view go to StoreRetryCallback, which is given this
	 * activity.
	 */
	private void setupScrollListener() {
		scrollView.setOnScrollStateChanged(new StoreRetryCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_mall_store_detail);
		initExtras();
		initViews();
		setupGrid();
		setupScrollListener();
		// Both requests need loadingBar from initViews and agentId from initExtras, so they come
		// last in onCreate.
		startDetailRequest(detailRequestCode, agentId);
		startListRequest(listRequestCode, agentId, classId, "");
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		// Only a successful classification result is handled: the grid is emptied and reloaded
		// from page 1 with the new classId.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == classificationRequestCode) {
			// A result without data leaves the current filter and the list unchanged.
			if (data != null) {
				classId = data.getStringExtra("classId");
				page = 1;
				// Cleared before the request starts, so once page 1 arrives the list holds only
				// the new category's items.
				commodities.clear();
				startListRequest(listRequestCode, agentId, classId, "");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Opens the category list for this store, passing agentId under the "id" key; the choice
		// comes back under classificationRequestCode.
		case R.id.fication:
			Intent intent = new Intent();
			intent.putExtra("id", agentId);
			intent.setClass(this, StoreClassificationActivity.class);
			startActivityForResult(intent, classificationRequestCode);
			break;
		case R.id.store_info:
			Intent detailIntent = new Intent(this, StoreInfoActivity.class);
			detailIntent.putExtra("agentId", agentId);
			startActivity(detailIntent);
			break;
		case R.id.collection_shop:
			if (!collected) {
				startCollect(collectRequestCode, agentId);
			} else {
				Toast.makeText(this, "店铺已收藏", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes commodities directly; that commodity's id and price, plus agentId, are
		// handed to MallCommodityActivity.
		Intent detailIntent = new Intent(MallStoreDetailActivity.this,
				MallCommodityActivity.class);
		detailIntent.putExtra("id",
				((Commodity) commodities.get(position)).getId());
		detailIntent.putExtra("price",
				((Commodity) commodities.get(position)).getPrice());
		detailIntent.putExtra("agentId", agentId);
		startActivity(detailIntent);
	}

	/**
	 * Each static setter is an assignment expression and returns the value it stored.
	 */
	public static int setTotal(MallStoreDetailActivity activity, int total) {
		return activity.total = total;
	}

	public static String getAgentId(MallStoreDetailActivity activity) {
		return activity.agentId;
	}

	public static void startListRequest(MallStoreDetailActivity activity,
			int code, String agentId, String classId, String keyword) {
		activity.startListRequest(code, agentId, classId, keyword);
	}

	public static boolean setCollected(MallStoreDetailActivity activity,
			boolean collected) {
		return activity.collected = collected;
	}

	public static String getClassId(MallStoreDetailActivity activity) {
		return activity.classId;
	}

	public static ProgressBar getLoadingBar(MallStoreDetailActivity activity) {
		return activity.loadingBar;
	}

	public static CircleImageView getLogoImage(MallStoreDetailActivity activity) {
		return activity.logoImage;
	}

	public static ImageLoader getImageLoader(MallStoreDetailActivity activity) {
		return activity.imageLoader;
	}

	public static TextView getFirstInfoView(MallStoreDetailActivity activity) {
		return activity.firstInfoView;
	}

	public static TextView getSecondInfoView(MallStoreDetailActivity activity) {
		return activity.secondInfoView;
	}

	public static TextView getStoreNameView(MallStoreDetailActivity activity) {
		return activity.storeNameView;
	}

	public static TextView getPriceFilterView(MallStoreDetailActivity activity) {
		return activity.priceFilterView;
	}

	public static Activity getHostActivity(MallStoreDetailActivity activity) {
		return activity.activity;
	}

	public static List getCommodities(MallStoreDetailActivity activity) {
		return activity.commodities;
	}

	// Returns the current page and advances to the next one
	public static int nextPage(MallStoreDetailActivity activity) {
		// Post-increment: with page 2 this returns 2 and leaves page at 3, so the next
		// startListRequest asks for page 3.
		return activity.page++;
	}

	public static MyGridView getProductGrid(MallStoreDetailActivity activity) {
		return activity.productGrid;
	}

	public static Handler getHandler(MallStoreDetailActivity activity) {
		return activity.handler;
	}
}
