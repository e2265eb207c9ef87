/*
 * A ListView with a pull-down header and a footer for loading more. The header is a list header
 * whose layout height is set directly: dragging at the top grows it, releasing past its content
 * height starts a refresh, and a Scroller animates the height back. Loading more goes through
 * loadMore, which blocks repeats and calls the listener's onLoadMore; it fires when scrolling
 * stops on the last row. Callers end each operation with stopRefresh or stopLoadMore.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import unnamed.PullRefreshListener;
import unnamed.XListViewClickListener;

/**
 * 下拉刷新、上拉（点击底部或滚到底部）加载更多的ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private PullRefreshListener listener;
	private final LinearLayout headerView;
	private final TextView headerHint;
	private final TextView headerTime;
	private final ProgressBar headerProgress;
	private final LinearLayout footerView;
	private final TextView footerHint;
	private final Scroller scroller;
	/**
	 * 60 dp in pixels, e.g. 180 px at density 3: the height a pull must exceed to refresh, and the
	 * height held while refreshing.
	 */
	private final int headerContentHeight;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean refreshing = false;
	private boolean loading = false;
	/**
	 * -1 means there is no previous touch point; it is reset on every up or cancel.
	 */
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The list reports its scroll state to itself; a later setOnScrollListener call would
		// replace this and stop the automatic loading.
		super.setOnScrollListener(this);
		headerContentHeight = (int) (60 * getResources().getDisplayMetrics().density);

		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context);
		headerProgress.setVisibility(View.GONE);
		headerView.addView(headerProgress, new LinearLayout.LayoutParams(headerContentHeight / 2, headerContentHeight / 2));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		texts.addView(headerHint);
		texts.addView(headerTime);
		headerView.addView(texts);
		// Zero height hides the header until a pull or a refresh sets it.
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Header and footer are added here, before any adapter is set.
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerHint = new TextView(context);
		footerHint.setText("查看更多");
		footerHint.setGravity(Gravity.CENTER);
		footerHint.setPadding(0, headerContentHeight / 4, 0, headerContentHeight / 4);
		footerView.addView(footerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footerView.setOnClickListener(new XListViewClickListener(this));
		addFooterView(footerView, null, false);
		// Only the hint is hidden; the footer row stays in the list but collapses with nothing
		// visible.
		footerHint.setVisibility(View.GONE);
	}

	public void setXListViewListener(PullRefreshListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		// Resets loading, so a load left open can start again.
		loading = false;
		footerHint.setText("查看更多");
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public boolean isPullLoadEnabled() {
		return pullLoadEnabled;
	}

	public void setRefreshTime(String time) {
		headerTime.setText("最后更新：" + time);
	}

	/**
	 * 显示正在刷新的头部；调用者自己发起刷新
	 */
	public void startRefresh() {
		refreshing = true;
		headerHint.setText("正在刷新...");
		headerProgress.setVisibility(View.VISIBLE);
		// Shows the header at full height at once, without animation.
		setHeaderHeight(headerContentHeight);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerHint.setText("下拉刷新");
			headerProgress.setVisibility(View.GONE);
			// Called after refreshing is cleared, so the animation targets height 0.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footerHint.setText("查看更多");
		}
	}

	public void addFooter() {
		// Keeps the footer from being added a second time.
		if (getFooterViewsCount() == 0) {
			addFooterView(footerView, null, false);
		}
	}

	public void removeFooter() {
		removeFooterView(footerView);
	}

	/**
	 * 加载更多：只在允许且未在加载时通知监听器
	 */
	public static void loadMore(XListView listView) {
		// Also blocked during a refresh, so only one of the two operations runs at a time.
		if (listView.pullLoadEnabled && !listView.loading && !listView.refreshing) {
			listView.loading = true;
			listView.footerHint.setText("正在加载...");
			if (listView.listener != null) {
				listView.listener.onLoadMore();
			}
		}
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
		// Negative heights are floored at 0.
		lp.height = Math.max(0, height);
		headerView.setLayoutParams(lp);
	}

	private void resetHeaderHeight() {
		int height = getHeaderHeight();
		int target = refreshing ? headerContentHeight : 0;
		// The Scroller's y value stands for the height: e.g. from 150 to 0 over 400 ms when idle,
		// or to the content height while refreshing.
		scroller.startScroll(0, height, 0, target - height, 400);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each animation step applies the current y as the header height.
			setHeaderHeight(scroller.getCurrY());
			postInvalidate();
		}
		// super.computeScroll still runs for the list's own scrolling.
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (lastY == -1) {
					lastY = ev.getRawY();
				}
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// The header grows only at the top of the list, and shrinks only while it is
				// already showing.
				if (pullRefreshEnabled && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
					// The drag is damped: a 90 px finger move changes the height by 50 px.
					setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
					if (!refreshing) {
						headerHint.setText(getHeaderHeight() > headerContentHeight ? "松开刷新数据" : "下拉刷新");
					}
					// Keeps the first row pinned, so the list does not scroll while the header
					// resizes.
					setSelection(0);
				}
				break;
			default:
				// Up, cancel and any other action end the pull.
				lastY = -1;
				if (getFirstVisiblePosition() == 0) {
					// Example with a content height of 180: release at 200 starts a refresh and
					// animates back to 180, while release at 150 only collapses the header to 0.
					if (pullRefreshEnabled && !refreshing && getHeaderHeight() > headerContentHeight) {
						startRefresh();
						if (listener != null) {
							listener.onRefresh();
						}
					}
					resetHeaderHeight();
				}
				break;
		}
		// Events still reach ListView, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停在最后一行（底部）时自动加载更多
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			// getCount includes the header and footer, so with the footer attached this fires when
			// the footer row is in view.
			loadMore(this);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
