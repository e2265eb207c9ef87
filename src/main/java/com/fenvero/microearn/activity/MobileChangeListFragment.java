/*
 * Shows a paged list of products for category "3" in an XListView with pull to refresh and pull to
 * load more. requestPage fetches one page through ApiRequests.fetchCategoryPage. onResult turns
 * each ExchangeAndCashList item into a MobileRechargeProductEntity stored in items, which
 * MobileChangeListAdapter reads through the static getters. pageIndex and loadMode carry state
 * between calls: onRefresh goes back to page 1 in replace mode, onFinish advances one page in
 * append mode, and the reply checks loadMode to decide whether to clear the list first.
 */
package com.fenvero.microearn.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.ExchangeAndCashList;
import com.fenvero.microearn.entity.MobileRechargeProductEntity;
import com.fenvero.microearn.sms.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.Callback;
import unnamed.MobileChangeListAdapter;
import unnamed.OnPullRefreshListener;
import unnamed.ProgressHud;
import unnamed.ResultCallback;
import unnamed.ToastUtil;

public class MobileChangeListFragment extends BaseFragment implements
		DialogInterface.OnCancelListener, Callback, OnPullRefreshListener, ResultCallback {

	private XListView listView;

	private ProgressHud loadingDialog;

	private DisplayImageOptions imageOptions;
	private MobileChangeListAdapter adapter;
	private ImageLoader imageLoader;

	private String tag = getClass().getSimpleName();

	/**
	 * Sent as the category argument of every page request.
	 */
	private String category = "3";

	/** 数据总条数 */
	private int totalCount = 1;
	/** 一页获取多少数据 */
	private int pageSize = 20;
	/** 当前页面 */
	private int pageIndex = 1;

	/**
	 * Holds MobileRechargeProductEntity objects. It is cleared on a refresh reply and appended to
	 * on a load-more reply.
	 */
	private ArrayList items;

	/** 加载更多标识 */
	private int loadMode = 0;// 0刷新,1加载更多
	/** 判断是否加载 */
	private boolean loaded = true;

	private int lastRequest = -1;

	/**
	 * The image loader and the list are created in the constructor, so both exist as soon as the
	 * adapter is built in initList.
	 */
	public MobileChangeListFragment() {
		this.imageLoader = ImageLoader.getInstance();
		items = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_mobliechangelist, null);
		initList(view);
		return view;
	}

	private void initList(View view) {
		listView = (XListView) view.findViewById(R.id.lv_mobilechangelistfrg);
		adapter = new MobileChangeListAdapter(this);
		listView.setAdapter(adapter);

		listView.resetLoadState();
		listView.setPullLoadEnable(this);
		listView.setPullRefreshEnable(this);
		// The same placeholder image covers loading, empty URIs and failures. Images are cached in
		// memory and on disc and drawn with a corner radius of 2.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.img_loading)
				.showImageForEmptyUri(R.drawable.img_loading)
				.showImageOnFail(R.drawable.img_loading).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(2))
				.build();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestPage();
	}

	/**
	 * Sends page 1 always, later pages only while pageIndex is within the page count derived from
	 * totalCount and pageSize. Past the last page nothing is sent. Both numbers travel as strings.
	 */
	private void requestPage() {
		// 需要加载
		if (pageIndex == 1 || AppUtils.computePageCount(totalCount, pageSize) >= pageIndex) {
			ApiRequests.fetchCategoryPage(getActivity(),
					this, "" + pageSize, "" + pageIndex, category);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dismissLoading();
	}

	/**
	 * Does nothing when no dialog exists or it is already hidden.
	 */
	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadMode = 0;
		requestPage();
	}

	@Override
	public void onProgress(int total, int current) {
		switch (loadMode) {
		case 1:
			listView.stopLoadMore();
			break;
		default:
			listView.stopRefresh();
			break;
		}
		dismissLoading();
	}

	@Override
	public void onResult(int what, Object result) {
		// A null result returns before the loading dialog is dismissed.
		if (result == null) {
			return;
		}
		dismissLoading();

		@SuppressWarnings("unchecked")
		HashMap<String, Object> resultMap = (HashMap<String, Object>) result;
		String status = (String) resultMap.get("status");
		String error = (String) resultMap.get("error");

		// Any status other than "1" returns silently, so the default branch and its toasts run
		// only for a successful reply with an unexpected code.
		if (!"1".equals(status)) {
			return;
		}

		ArrayList<ExchangeAndCashList> data = null;

		switch (what) {
		case 13:
			// The count from the reply updates totalCount, which requestPage uses to decide
			// whether a later page exists.
			totalCount = AppUtils.parseCount((String) resultMap.get("count"));
			data = (ArrayList<ExchangeAndCashList>) resultMap.get("list");
			// A reply with no list ends both the refresh state and the load-more state with empty
			// lists.
			if (data == null) {
				listView.finishRefresh(AppUtils.createEmptyList());
				listView.finishLoadMore(AppUtils.createEmptyList());

			} else {
				// loadMode 0 replaces the list with this page; 1 appends this page to it.
				if (loadMode == 0) {
					items.clear();
					for (ExchangeAndCashList entity : data) {
						MobileRechargeProductEntity mobilefeeEntity = new MobileRechargeProductEntity(
								entity.getID(), entity.getName(),
								entity.getType(), entity.getProdContent(),
								entity.getCommission(), entity.getImageUrl(),
								entity.getDescription(),
								entity.getExchangeCount(), entity.getStatus(),
								entity.getCreateTime(),
								entity.getCurrentInventory());
						items.add(mobilefeeEntity);
					}
					listView.finishRefresh(AppUtils.createEmptyList());
					adapter.notifyDataSetChanged();
				} else {
					for (ExchangeAndCashList entity : data) {
						MobileRechargeProductEntity mobilefeeEntity = new MobileRechargeProductEntity(
								entity.getID(), entity.getName(),
								entity.getType(), entity.getProdContent(),
								entity.getCommission(), entity.getImageUrl(),
								entity.getDescription(),
								entity.getExchangeCount(), entity.getStatus(),
								entity.getCreateTime(),
								entity.getCurrentInventory());
						items.add(mobilefeeEntity);
					}

					adapter.notifyDataSetChanged();

					// 判断数据是否加载完全
					if (items.size() < pageSize
							|| (totalCount > 0 && totalCount == items.size())) { // 数据加载完全
						listView.setLoadComplete();
					} else {
						listView.finishLoadMore(AppUtils.createEmptyList());
					}
				}
			}
			break;
		default:
			// Only code 17 gets a specific message here; other codes show a toast with empty text.
			String msg = "";
			switch (what) {
			case 13: {
				msg = "加载兑现列表失败";
			}
				break;
			case 17: {
				msg = "获取用户收入信息失败";
			}
				break;
			default:
				break;
			}

			ToastUtil.showToast(getActivity(), msg);
			break;
		}

	}

	@Override
	public void onFinish() {
		pageIndex++;// 第几页++
		loadMode = 1;// 上拉加载
		requestPage();
	}

	/**
	 * Returns the field itself, so the adapter sees every change onResult makes to the list.
	 */
	public static ArrayList getItems(
			MobileChangeListFragment mobileChangeListFragment) {
		return mobileChangeListFragment.items;
	}

	public static DisplayImageOptions getImageOptions(
			MobileChangeListFragment mobileChangeListFragment) {
		return mobileChangeListFragment.imageOptions;
	}

	public static ImageLoader getImageLoader(
			MobileChangeListFragment mobileChangeListFragment) {
		return mobileChangeListFragment.imageLoader;
	}

}
