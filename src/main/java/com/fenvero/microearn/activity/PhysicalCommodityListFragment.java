/*
 * Shows a paged list of physical commodities that grows as the user pulls to load more. onRefresh
 * resets to page one and starts a CommodityListLoadThread through loadNextPageIfNeeded. Results
 * come back through the static onListLoaded, which appends them to items, updates the adapter and
 * decides whether the load-more footer stays. Only one load thread runs at a time, and currentPage
 * advances only after a successful page. The static getters let other classes read this fragment's
 * private state.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.CommodityListAdapter;
import unnamed.CommodityListItemClickListener;
import unnamed.CommodityListLoadThread;
import unnamed.PhysicalCommodityListHandler;
import unnamed.PullRefreshListener;

public class PhysicalCommodityListFragment extends BaseFragment implements
		PullRefreshListener {

	/**
	 * Backing list shared with the adapter through getItemList; it is cleared only on the first
	 * successful result of a refresh.
	 */
	private List items = new ArrayList();
	private CommodityListAdapter adapter;
	private XListView listView;

	// 全部商品的数量
	private int totalCount = 0;

	// 使用universal-imageloader异步加载库
	private ImageLoader imageLoader = ImageLoader.getInstance();

	// 页码参数
	private int currentPage = 1;// 当前使用第几页
	private int pageSize = 30;// 每页数量
	private int startPage = 1;
	private String keyword = "";
	private String sortId = "0";
	private String sortOrder = "0";
	private int pageOffset = 0;
	private int totalLoaded = 0;

	private boolean refreshing = false; // 是否刷新中
	private Thread loadThread;

	private Handler handler = new PhysicalCommodityListHandler(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_physicalcommodity_list,
				null);

		// 初始化控件
		listView = (XListView) view.findViewById(R.id.lvPhysicalCommodity);
		adapter = new CommodityListAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Both pull gestures start off: a completed refresh turns pull-to-refresh on, and a page
		// that leaves more items turns load-more on.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(new CommodityListItemClickListener(this));

		// 开始载入商品列表
		onRefresh();
		return view;
	}

	// 列表载入后
	private void onListLoaded(CommodityListBean data) {

		// 刷新
		if (refreshing) {
			listView.setPullRefreshEnable(true);
			listView.setRefreshTime(getRefreshTime());
			listView.stopRefresh();
		}
		// Runs for every result, including a null or failed one.
		listView.stopLoadMore();

		if (data != null) {
			String stat = data.getStatus();
			// On a null bean or a status other than "1", refreshing stays true and currentPage is
			// not advanced, so the next successful load still replaces the list.
			if ("1".equals(stat)) {
				totalCount = AppUtils.toInt(data.getCount());
				// 如果正在刷新中
				if (refreshing) {
					refreshing = false;
					items.clear();
				}
				// 追加载入数据
				items.addAll(data.getList());
				adapter.notifyDataSetChanged();
				// Example: with totalCount 75 and pages of 30, the footer stays after 30 and 60
				// items and is removed once items reaches 75. Below 20 in total the footer is
				// removed at once.
				if (totalCount < 20 || items.size() == totalCount) {
					listView.removeFooter();
				} else {
					listView.setPullLoadEnable(true);
					if (listView.getFooterViewsCount() == 0) {
						listView.addFooter();
					}
				}
				currentPage++;
			}
		}
	}

	// 如果内容未加载完，则加载之
	private void loadNextPageIfNeeded() {
		// Page 1 always loads, and later pages load while the items before them fall short of
		// totalCount. With pageSize 30 and totalCount 75, currentPage 3 gives 60 < 75 and loads,
		// while currentPage 4 gives 90 and stops.
		if (currentPage == 1 || (currentPage - 1) * pageSize < totalCount) {
			// A load that is still running is left alone rather than started twice.
			if (loadThread == null || !loadThread.isAlive()) {
				loadThread = createLoadThread();
				loadThread.start();
			}
		}
	}

	private Thread createLoadThread() {
		return new CommodityListLoadThread(this);
	}

	// 返回刷新时间
	private String getRefreshTime() {
		// Month-day and hour:minute, shown as the last refresh time under the pull header.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		Date now = new Date();
		return format.format(now);
	}

	@Override
	public void onRefresh() {
		// A refresh during a running load only closes the pull header, and no second thread
		// starts.
		if (loadThread != null && loadThread.isAlive()) {
			listView.stopRefresh();
			return;
		}
		refreshing = true;
		currentPage = 1;
		loadNextPageIfNeeded();
	}

	@Override
	public void onLoadMore() {
		loadNextPageIfNeeded();
	}

	/**
	 * Static accessors taking the fragment give other classes access to its private fields and to
	 * onListLoaded.
	 */
	public static List getItemList(PhysicalCommodityListFragment f) {
		return f.items;
	}

	public static ImageLoader getImageLoader(PhysicalCommodityListFragment f) {
		return f.imageLoader;
	}

	public static CommodityListAdapter getAdapter(PhysicalCommodityListFragment f) {
		return f.adapter;
	}

	public static Handler getHandler(PhysicalCommodityListFragment f) {
		return f.handler;
	}

	public static int getPage(PhysicalCommodityListFragment f) {
		return f.currentPage;
	}

	public static int getPageSize(PhysicalCommodityListFragment f) {
		return f.pageSize;
	}

	public static int getStartPage(PhysicalCommodityListFragment f) {
		return f.startPage;
	}

	public static String getKeyword(PhysicalCommodityListFragment f) {
		return f.keyword;
	}

	public static String getSortId(PhysicalCommodityListFragment f) {
		return f.sortId;
	}

	public static int getPageOffset(PhysicalCommodityListFragment f) {
		return f.pageOffset;
	}

	public static int getTotalLoaded(PhysicalCommodityListFragment f) {
		return f.totalLoaded;
	}

	public static String getSortOrder(PhysicalCommodityListFragment f) {
		return f.sortOrder;
	}

	public static void onListLoaded(PhysicalCommodityListFragment f, CommodityListBean data) {
		f.onListLoaded(data);
	}

}
