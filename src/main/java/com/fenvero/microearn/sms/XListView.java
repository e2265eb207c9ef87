/*
 * Extends ListView with a header that grows as the user drags down at the top, and a footer row.
 * onTouchEvent turns drag distance into visibleHeight, which the header container reports as its
 * height; releasing past headerViewHeight sets pullRefreshing and calls the refresh listener.
 * Callers end a refresh with finishRefresh or stopRefresh, and end a page load with stopLoadMore
 * or setNoMoreData. pullRefreshing blocks a load-more from starting during a refresh.
 */
package com.fenvero.microearn.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.Callback;
import unnamed.DeferredRefreshTask;
import unnamed.HeadHeightListener;
import unnamed.LoadMoreClickListener;
import unnamed.OnPullRefreshListener;

/**
 * 下拉刷新、上拉（点击底部或滚到底部）加载更多的ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 头部内容及其高度（布局后由 HeadHeightListener 量得） */
	public View headerView;
	public int headerViewHeight;
	public boolean pullRefreshing = false;

	private final LinearLayout headerContainer;
	private final TextView headerHint;
	private final TextView headerTime;
	private final TextView footerView;
	/**
	 * Height the header container reports in onMeasure; 0 hides it, and setVisibleHeight clamps it
	 * at 0.
	 */
	private int visibleHeight = 0;
	private OnPullRefreshListener refreshListener;
	private Callback loadListener;
	private boolean loadingMore = false;
	private boolean noMoreData = false;
	/**
	 * Raw Y of the last touch; -1 means no ACTION_DOWN was seen, so the next move counts as zero
	 * distance.
	 */
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
		int pad = (int) (15 * getResources().getDisplayMetrics().density);

		// The container shows only visibleHeight of the header content.
		headerContainer = new LinearLayout(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				setMeasuredDimension(getMeasuredWidth(), visibleHeight);
			}
		};
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(0, pad, 0, pad);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		content.addView(headerHint);
		content.addView(headerTime);
		headerView = content;
		headerContainer.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Added as non-selectable with null data, so taps on the header do not count as item
		// clicks.
		addHeaderView(headerContainer, null, false);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeadHeightListener(this));

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, pad, 0, pad);
		footerView.setText("查看更多");
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		addFooterView(footerView, null, false);
	}

	public void init() {
		resetLoadState();
	}

	public void resetLoadState() {
		loadingMore = false;
		noMoreData = false;
		footerView.setText("查看更多");
	}

	public void setPullRefreshEnable(OnPullRefreshListener listener) {
		refreshListener = listener;
	}

	public void setPullLoadEnable(Callback listener) {
		loadListener = listener;
	}

	public void stopRefresh() {
		post(new DeferredRefreshTask(this));
	}

	public void finishRefresh(String time) {
		headerTime.setText(time);
		// Clears noMoreData so startLoadMore can run again after a refresh.
		noMoreData = false;
		stopRefresh();
	}

	public void startLoadMore() {
		// Guards against a second load in progress, exhausted data, a missing listener and loading
		// during a pull refresh.
		if (loadListener != null && !loadingMore && !noMoreData && !pullRefreshing) {
			loadingMore = true;
			footerView.setText("正在加载...");
			// onFinish is the load request to the caller. It must later call stopLoadMore,
			// finishLoadMore or setNoMoreData; otherwise loadingMore stays true and no further
			// load starts.
			loadListener.onFinish();
		}
	}

	public void stopLoadMore() {
		loadingMore = false;
		if (!noMoreData) {
			footerView.setText("查看更多");
		}
	}

	public void finishLoadMore(String time) {
		stopLoadMore();
	}

	public void setNoMoreData() {
		noMoreData = true;
		loadingMore = false;
		footerView.setText("没有更多数据了");
	}

	public void setLoadComplete() {
		setNoMoreData();
	}

	public void resetHeaderHeight() {
		// While refreshing, the header stays open at its full measured height; otherwise it closes
		// to 0.
		setVisibleHeight(pullRefreshing ? headerViewHeight : 0);
		if (!pullRefreshing) {
			headerHint.setText("下拉刷新");
		}
	}

	private void setVisibleHeight(int height) {
		visibleHeight = Math.max(0, height);
		headerContainer.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Drag distance since the previous event; a move with no prior DOWN gives 0.
				float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (!pullRefreshing && getFirstVisiblePosition() == 0 && (visibleHeight > 0 || dy > 0)) {
					// Dragging is damped: a 90-pixel finger move grows the header by 50. Returning
					// true keeps the list from scrolling while the header is pulled.
					setVisibleHeight(visibleHeight + (int) (dy / 1.8f));
					headerHint.setText(visibleHeight > headerViewHeight ? "松开刷新" : "下拉刷新");
					return true;
				}
				break;
			default:
				// Any other action, such as up or cancel, ends the drag. A refresh starts only if
				// headerViewHeight is known (above 0) and the header was pulled past it.
				lastY = -1;
				if (!pullRefreshing && headerViewHeight > 0 && visibleHeight > headerViewHeight) {
					pullRefreshing = true;
					headerHint.setText("正在刷新...");
					refreshListener.onRefresh();
				}
				resetHeaderHeight();
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so this fires when the footer row is visible
		// and scrolling stops.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
