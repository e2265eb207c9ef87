/*
 * Shows a product's comments under four filter tabs (all, good, mid, bad), each with its own list,
 * while one adapter is swapped between those lists. onAttach creates the adapter. onCreateView
 * binds views, the adapter and the radio-group listener, then requests page 1 of the "all"
 * comments for the host activity's "id" extra. A request is an XML fragment run on a CommentLoader
 * thread, and only one loader thread runs at a time. The static accessors let the loader, handler
 * and check listener, which receive this fragment, fill the lists, set counts and the current
 * page, and switch tabs.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.entity.mall.CommodityCommentWithGlobal;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentLoader;
import unnamed.CommentTypeCheckListener;
import unnamed.CommentHandler;
import unnamed.CommentListAdapter;

public class MallCommodityCommentFragment extends BaseFragment {
	/**
	 * Set in onAttach, which precedes onCreateView, where its intent supplies the product id.
	 */
	private Activity activity;
	private final String TAG = "MallCommodityCommentFragment";
	/**
	 * TAB_* values are the cases of switchTab; MSG_* values are the request codes handed to the
	 * loader as what.
	 */
	private final int TAB_ALL = 0, TAB_GOOD = 1, TAB_MID = 2, TAB_BAD = 3;
	private final int MSG_TAB_ALL = 201, MSG_TAB_GOOD = 202, MSG_TAB_MID = 203,
			MSG_TAB_BAD = 204;
	private int currentTab = TAB_ALL;
	private RadioGroup filterGroup;
	private RadioButton allButton, goodButton, midButton, badButton;
	private ProgressBar loadingBar;
	private Thread loadThread;
	private String query = "";
	/**
	 * The four lists are never reassigned here, so references from the getters stay valid and are
	 * filled in place.
	 */
	private List allComments = new ArrayList();
	private List goodComments = new ArrayList();
	private List midComments = new ArrayList();
	private List badComments = new ArrayList();
	/**
	 * Null until setCurrentList is called.
	 */
	private List currentList;
	/**
	 * firstPage and pageSize feed the first request (page 1, 10 per page); currentPage starts at 0
	 * and is only changed through setCurrentPage.
	 */
	private int currentPage = 0, firstPage = 1, pageSize = 10;
	private int allCount = 0, goodCount = 0, midCount = 0, badCount = 0;
	private ListView commentList;
	private CommentListAdapter adapter;
	public CommodityCommentWithGlobal comment;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	    // Created before any view exists with a null list; bindAdapter attaches it to the ListView
	    // later.
	    adapter = new CommentListAdapter(this, this.activity, null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_mall_commodity_comment,
				container, false);
		bindViews(v);
		bindAdapter();
		bindListeners();
		// The first load asks for the "all" tab of the host's product ("id" extra), page 1, 10
		// per page.
		requestComments(MSG_TAB_ALL, parseIntSafe(activity.getIntent().getStringExtra("id")), firstPage, pageSize);
		return v;
	}
	/**
	 * "42" gives 42; null or "abc" throws and gives 0, so a missing "id" extra requests product 0.
	 */
	private int parseIntSafe(String str) {
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
		}
		return 0;
	}

	private Handler handler = new CommentHandler(this);

	private void bindAdapter() {
		commentList.setAdapter(adapter);
	}

	/**
	 * An unknown value leaves the adapter's list and currentTab unchanged but still notifies the
	 * adapter.
	 */
	private void switchTab(int which) {
		switch (which) {
		case TAB_ALL:
			adapter.setComments(allComments);
			currentTab = TAB_ALL;
			break;
		case TAB_GOOD:
			adapter.setComments(goodComments);
			currentTab = TAB_GOOD;
			break;
		case TAB_MID:
			adapter.setComments(midComments);
			currentTab = TAB_MID;
			break;
		case TAB_BAD:
			adapter.setComments(badComments);
			currentTab = TAB_BAD;
			break;
		}
		adapter.notifyDataSetChanged();
	}

	private void requestComments(int what, int commodityId, int page, int pagesize) {
		// The progress bar is shown even when the call below starts no thread.
		loadingBar.setVisibility(View.VISIBLE);
		// A request made while the previous thread is alive is dropped, not queued.
		if (loadThread == null || !loadThread.isAlive()) {
			StringBuilder builder = new StringBuilder();
			// For id 42, page 1 and size 10 this builds
			// "<Id>42</Id><Category>42</Category><Page>1</Page><Pagesize>10</Pagesize>"; the
			// Category element repeats the commodity id.
			builder.append("<Id>").append(commodityId).append("</Id>")
					.append("<Category>").append(commodityId)
					.append("</Category><Page>").append(page)
					.append("</Page><Pagesize>").append(pagesize)
					.append("</Pagesize>");
			// The fragment is wrapped by buildRequestXml before being passed to the loader
			// together with the what code.
			loadThread = createRequestThread(what, buildRequestXml(builder.toString()));
			loadThread.start();
		}
	}

	/**
	 * Builds a new, unstarted thread on each call; requestComments starts it and keeps it to test
	 * isAlive later.
	 */
	public Thread createRequestThread(int request, String requestXml) {
		return new CommentLoader(this, requestXml, request);
	}

	private void bindViews(View v) {
		filterGroup = (RadioGroup) v.findViewById(R.id.rgComment);
		allButton = (RadioButton) v.findViewById(R.id.detail_all_comments_btn);
		goodButton = (RadioButton) v.findViewById(R.id.detail_good_comments_btn);
		midButton = (RadioButton) v.findViewById(R.id.detail_mid_comments_btn);
		badButton = (RadioButton) v.findViewById(R.id.detail_bad_comments_btn);
		commentList = (ListView) v.findViewById(R.id.lvComment);
		loadingBar = (ProgressBar) v.findViewById(R.id.loading);
	}

	private void bindListeners() {
		filterGroup.setOnCheckedChangeListener(new CommentTypeCheckListener(this));
	}

	/**
	 * Exposes parseIntSafe, so strings that fail to parse become 0 for callers too.
	 */
	public static int toInt(MallCommodityCommentFragment fragment, String str) {
		return fragment.parseIntSafe(str);
	}

	public static Handler getHandler(MallCommodityCommentFragment fragment) {
		return fragment.handler;
	}

	public static List setCurrentList(MallCommodityCommentFragment fragment, List list) {
		fragment.currentList = list;
		return list;
	}

	/**
	 * Switches the adapter to the list for which and records it as the current tab.
	 */
	public static void selectTab(MallCommodityCommentFragment fragment, int which) {
		fragment.switchTab(which);
	}

	public static int setCurrentPage(MallCommodityCommentFragment fragment, int page) {
		fragment.currentPage = page;
		return page;
	}

	public static ProgressBar getLoadingBar(MallCommodityCommentFragment fragment) {
		return fragment.loadingBar;
	}

	public static int setAllCount(MallCommodityCommentFragment fragment, int count) {
		fragment.allCount = count;
		return count;
	}

	public static List getCurrentList(MallCommodityCommentFragment fragment) {
		return fragment.currentList;
	}

	public static int setGoodCount(MallCommodityCommentFragment fragment, int count) {
		fragment.goodCount = count;
		return count;
	}

	public static List getAllComments(MallCommodityCommentFragment fragment) {
		return fragment.allComments;
	}

	public static int setMidCount(MallCommodityCommentFragment fragment, int count) {
		fragment.midCount = count;
		return count;
	}

	public static int setBadCount(MallCommodityCommentFragment fragment, int count) {
		fragment.badCount = count;
		return count;
	}

	public static List getGoodComments(MallCommodityCommentFragment fragment) {
		return fragment.goodComments;
	}

	public static List getMidComments(MallCommodityCommentFragment fragment) {
		return fragment.midComments;
	}

	public static List getBadComments(MallCommodityCommentFragment fragment) {
		return fragment.badComments;
	}}
