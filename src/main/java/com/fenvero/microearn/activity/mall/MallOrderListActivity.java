/*
 * Shows a paged list of orders filtered by a status extra, fetching each page on a background
 * thread. onCreate inflates the layout and calls initData, which reads the status and wires the
 * list view. It then calls checkLoadMore to start the first fetch. The fetch thread, handler,
 * adapter and the click and scroll listeners are all built with this activity, and the static
 * accessors at the bottom expose its fields to code holding an activity reference. pageIndex and
 * totalCount are the shared paging state: addOrders advances it, checkLoadMore reads it, and a
 * "success" result from a launched screen resets it.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.OrderBean;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.OrderFetchThread;
import unnamed.OrderItemClickListener;
import unnamed.OrderListAdapter;
import unnamed.OrderListHandler;
import unnamed.OrderListScrollListener;
import unnamed.OrderManager;
import unnamed.AppUtils;
import unnamed.Md5Util;

public class MallOrderListActivity extends BaseActivity {
	public Activity activity;
	public OrderManager requestManager;
	public ProgressBar progressBar;
	private ListView orderListView;
	public OrderListAdapter adapter;
	public String status;
	/**
	 * Holds the current fetch thread so startLoading can tell whether one is still running.
	 */
	private Thread loadThread;
	
	private final int requestCodeRefresh = 101;
	private final int requestCodeEdit = 201;
	private final int requestCodeDetail = 202;
	private final int requestCodeDelete = 203;
	
	public ImageLoader imageLoader = ImageLoader.getInstance(); // UIL加载器实例

    /**
     * Same list object the adapter was built with; this class only clears it or appends to it and
     * never reassigns it, so the adapter keeps seeing it.
     */
    public List orderList = new ArrayList();
    /**
     * 1-based number of the next page to fetch; addOrders increments it after each non-null page.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Server-reported total number of orders; it is 0 until the first page arrives.
     */
    private int totalCount = 0;
    
    public Handler handler = new OrderListHandler(this);
	
	public void initData() {
		getIntent().putExtra("title", "订单列表");
		status = getIntent().getStringExtra("status");
		if (TextUtils.isEmpty(status)) status = "99";
		
		requestManager = OrderManager.getInstance();
	
		initViews();
	}
	
	public void initViews() {
		progressBar = (ProgressBar)findViewById(R.id.requestProgress);
		orderListView = (ListView)findViewById(R.id.order_list);
        
		adapter = new OrderListAdapter(this, orderList);
        orderListView.setAdapter(adapter);
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));
        orderListView.setOnScrollListener(new OrderListScrollListener(this));
	}
	
	/**
	 * 创建下载订单线程
	 */
	private Thread createLoadThread() {
		return new OrderFetchThread(this);
	}
	
	public View createItemView() {
		return getLayoutInflater().inflate(R.layout.item_order_goods, null);
	}
	

	/**
	 * 追加订单
	 * @param bean
	 */
	public void addOrders(OrderBean bean) {
		// A null bean, or one with no order list, only shows a toast and leaves pageIndex and
		// totalCount unchanged, so the same page can be fetched again.
		if (bean != null && bean.getOrderList() != null) {
			// Every page overwrites totalCount, so the latest server count is what checkLoadMore
			// compares against.
			totalCount = AppUtils.toInt(bean.getCount());
			orderList.addAll(bean.getOrderList());
			adapter.notifyDataSetChanged();
			pageIndex++;
		} else {
			Toast.makeText(MallOrderListActivity.this, "无数据",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 构建订单请求的XML
	 */
	public String buildOrderRequest(String id) {
		String request = null;
		
		RequestContent rc = new RequestContent();
		RequestGlobal rg = new RequestGlobal();
		RequestBody body = new RequestBody();
		
		StringBuilder sbXml = new StringBuilder();
		sbXml.append("<OrderNumber>" + id + "</OrderNumber>");
		
		body.setObject(sbXml);
			
		// The sign is the MD5 of the body XML followed by RequestGlobal's key; the token is set
		// afterwards and is not part of the signed text.
		String xmlSecurity = body.toXML() + rg.getMd5key();
		String sign = Md5Util.md5(xmlSecurity);
		rg.setSign(sign);// 签名，防止篡改
		rg.setToken(AppUtils.getPreference(this, "token")); // 令牌
		rc.setGlobal(rg);
		rc.setBody(body);
		
		request = rc.toXML();
		return request;
	}
	
	/**
	 * 去掉括号及里面的字符串
	 */
	public String stripParenthetical(String str){
		String ret = null;
		try {
			// The greedy pattern removes everything from the first opening bracket (half- or
			// full-width) to the last closing one, so "a(b)c（d）e" becomes "ae". A null str makes
			// replaceAll throw, and the catch then returns null.
			ret = str.replaceAll("[(（].*[）)]","");
		} catch (Exception e) {
			ret = str;
		}
		return ret;
	}
	
	/**
	 * 判断是否需要继续读取数据
	 */
	public void checkLoadMore(){
		// Page 1 always loads because pageIndex - 1 is 0. Later pages load while the rows already
		// requested fall short of the total. With pageSize 20 and totalCount 45, pageIndex 2 and 3
		// give 20 and 40, both below 45, but pageIndex 4 gives 60 and stops.
		if((pageIndex - 1 == 0) || (pageIndex - 1) * pageSize < totalCount){
			startLoading();
		}
	}
	
	private void startLoading() {
		// 检测请求线程
		if (loadThread == null || !loadThread.isAlive()) {
			loadThread = createLoadThread();
			progressBar.setVisibility(View.VISIBLE);
			loadThread.start();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK and result "success" clears the list, resets paging to
		// page 1 and fetches again; both branches do the same.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case requestCodeEdit: // 编辑返回
				if (data != null && "success".equals(data.getStringExtra("result"))) {
					pageIndex = 1;
					totalCount = 0;
					orderList.clear();
					adapter.notifyDataSetChanged();
					checkLoadMore();
				}
				break;
			default:
				if (data != null && "success".equals(data.getStringExtra("result"))) {
					pageIndex = 1;
					totalCount = 0;
					orderList.clear();
					adapter.notifyDataSetChanged();
					checkLoadMore();
				}
				break;
			}
		}
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = MallOrderListActivity.this;
		setContentView(R.layout.activity_order_layout);
		// initData must follow setContentView, because initViews looks up the views it wires.
		initData();
		checkLoadMore();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Static accessors expose instance fields and methods to code that holds a reference to this
	 * activity.
	 */
	public static Handler getHandler(MallOrderListActivity a) {
		return a.handler;
	}
	public static Activity getActivity(MallOrderListActivity a) {
		return a.activity;
	}
	public static OrderListAdapter getAdapter(MallOrderListActivity a) {
		return a.adapter;
	}
	public static List getOrderList(MallOrderListActivity a) {
		return a.orderList;
	}
	public static int getPageIndex(MallOrderListActivity a) {
		return a.pageIndex;
	}
	public static int getPageSize(MallOrderListActivity a) {
		return a.pageSize;
	}
	public static String getStatus(MallOrderListActivity a) {
		return a.status;
	}
	public static ProgressBar getProgressBar(MallOrderListActivity a) {
		return a.progressBar;
	}
	public static ImageLoader getImageLoader(MallOrderListActivity a) {
		return a.imageLoader;
	}
	public static OrderManager getRequestManager(MallOrderListActivity a) {
		return a.requestManager;
	}
	public static void addOrdersFrom(MallOrderListActivity a, OrderBean bean) {
		a.addOrders(bean);
	}
	public static String buildOrderRequestFor(MallOrderListActivity a, String id) {
		return a.buildOrderRequest(id);
	}
	public static void checkLoadMoreFor(MallOrderListActivity a) {
		a.checkLoadMore();
	}
	public static View createItemViewFor(MallOrderListActivity a) {
		return a.createItemView();
	}
	public static String stripParentheticalFor(MallOrderListActivity a, String str) {
		return a.stripParenthetical(str);
	}
}
