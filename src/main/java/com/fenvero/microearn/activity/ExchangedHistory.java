/*
 * Lists the user's exchange records page by page in a pull-to-refresh XListView. loadHistory
 * requests page pageNo of pageSize items. A type 33 reply either replaces records (refreshMode 0)
 * or appends to them (refreshMode 1), advances pageNo and stops the matching list indicator.
 * Pull-up loading is enabled only while the server's recordCount is above 20 and not every record
 * has been loaded.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.ExchangedHistoryAdapter;
import unnamed.PullRefreshListener;
import unnamed.ResultCallback;

public class ExchangedHistory extends BaseActivity implements ResultCallback,
		PullRefreshListener {

	private XListView listView;
	/**
	 * Backing rows for the adapter, which reaches them through getRecords after being built with
	 * this activity.
	 */
	private ArrayList records = new ArrayList();
	private int pageSize = 20;
	/**
	 * 1-based number of the next page to request; it advances after each reply that contains a
	 * non-null list.
	 */
	private int pageNo = 1;
	/**
	 * Server's total count, taken from "recordCount" on each successful reply.
	 */
	private int totalCount = 0;
	private ExchangedHistoryAdapter historyAdapter;
	private TextView emptyView;
	// 0=下拉刷新，1=加载更多
	private int refreshMode = 0;

	public static ArrayList getRecords(ExchangedHistory history) {
		return history.records;
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.listView1);
		historyAdapter = new ExchangedHistoryAdapter(this);
		listView.setAdapter(historyAdapter);
		listView.setXListViewListener(this);
		// Starts disabled; only a reply reporting more than 20 records turns it on.
		listView.setPullLoadEnable(false);
		emptyView = (TextView) findViewById(R.id.noData);
	}

	/** 查询记录。 */
	private void loadHistory() {
		// Both page values are sent as strings.
		ApiRequests.fetchPagedItems(this, this, pageSize + "", pageNo + "");
		AppUtils.showLoading(this, "加载中");
	}

	private void finishListLoading() {
		if (refreshMode == 0) {
			listView.stopRefresh();
			// Only a refresh stamps the last-refresh time; load-more just stops its own footer.
			listView.setRefreshTime(AppUtils.getCurrentTime());
		} else {
			listView.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		if (refreshMode != 0) {
			refreshMode = 0;
		}
		// Restarts from page 1, and because refreshMode is 0 the reply replaces all rows.
		pageNo = 1;
		loadHistory();
	}

	@Override
	public void onProgress(int type, int figure) {
		AppUtils.dismissLoading();
	}

	@Override
	public void onResult(int type, Object result) {
		AppUtils.dismissLoading();
		HashMap<String, Object> data = (HashMap<String, Object>) result;
		if (data == null) {
			finishListLoading();
			Toast.makeText(ExchangedHistory.this, "解析数据出错", Toast.LENGTH_SHORT)
					.show();
		} else {
			String status = (String) data.get("status");
			String illustration = (String) data.get("error");
			switch (type) {
			case 33:
				if ("1".equals(status)) {
					// Converted with AppUtils.toInt.
					totalCount = AppUtils.toInt((String) data
							.get("recordCount"));
					ArrayList list = (ArrayList) data.get("list");
					if (list != null) {
						if (refreshMode == 0) {
							records.clear();
							records.addAll(list);
							historyAdapter.notifyDataSetChanged();
						} else {
							records.addAll(list);
							historyAdapter.notifyDataSetChanged();
						}
						// For example, after the first page pageNo is 2; a later refresh resets it
						// to 1.
						pageNo += 1;
					}
					finishListLoading();
				} else {
					finishListLoading();
					Toast.makeText(this, "获取数据失败,请您稍后重试", Toast.LENGTH_SHORT)
							.show();
				}
				// records is created at construction, so the size test decides; the empty view is
				// attached when no rows exist.
				if (records == null || records.size() == 0) {
					listView.setEmptyView(emptyView);
				}
				// The fixed 20 equals pageSize. With recordCount 45: after page 1, 20≠45 enables
				// load-more; page 2 gives 40; page 3 gives 45, which equals the total and disables
				// it. With recordCount 20 it is never enabled.
				if (totalCount > 20) {
					if (records.size() == totalCount) {
						if (listView.isPullLoadEnabled()) {
							listView.setPullLoadEnable(false);
						}
					} else {
						if (!listView.isPullLoadEnabled()) {
							listView.setPullLoadEnable(true);
						}
					}
				} else {
					if (listView.isPullLoadEnabled()) {
						listView.setPullLoadEnable(false);
					}
				}
				break;
			}
		}
	}

	@Override
	public void onLoadMore() {
		// pageNo already points past the last loaded page, so reusing it fetches the next one.
		if (refreshMode != 1) {
			refreshMode = 1;
		}
		// 重新加载数据
		loadHistory();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exchangedhistory);

		getIntent().putExtra("title", "兑换历史");

		initViews();

		// First load runs with refreshMode 0, so its reply fills the list from empty.
		loadHistory();
	}
}
