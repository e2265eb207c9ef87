/*
 * A ScrollView that holds caller content between a pull-down header and an optional footer, and
 * turns a drag at the top into a refresh request. onTouchEvent changes the header's layout height
 * while the view sits at scroll position 0. Releasing past headerContentHeight calls busyState and
 * then listener.onPullRefresh, and computeScroll animates the header through the Scroller. The
 * busy and ready flags gate every way in: refresh, the touch path and finishLoading all check
 * them, and setBusy, setReady and updateState let code outside the class change them and restore
 * the header. onScrollChanged debounces a finished-scroll callback and can start a load when the
 * bottom of the content is reached.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import unnamed.IXScrollViewListener;
import unnamed.ScrollStateTask;
import unnamed.ScrollTopTask;
import unnamed.XListViewScrollListener;
import unnamed.XScrollViewClickListener;

/**
 * 可下拉刷新的ScrollView：内容由setView放入，头部拉过一定高度松手即通知onPullRefresh，
 * 调用者用finishLoading(1成功/0失败)结束刷新
 */
public class XScrollView extends ScrollView {

	private IXScrollViewListener listener;
	private XListViewScrollListener scrollListener;
	private final LinearLayout layout;
	private final LinearLayout headerView;
	private final TextView headerHint;
	private final TextView headerTime;
	private final ProgressBar headerProgress;
	private final FrameLayout contentHolder;
	private final TextView footerView;
	private final Scroller scroller;
	/**
	 * The header's pixel height, 60 dp times the screen density (120 px at density 2.0). It is
	 * both the height the header rests at while busy and the height a pull must exceed to start a
	 * refresh.
	 */
	private final int headerContentHeight;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean autoLoadEnabled = false;
	/**
	 * True from busyState until something calls setBusy(false). While it is true the hint keeps
	 * the refreshing text and resetHeaderHeight stops at headerContentHeight instead of 0.
	 */
	private boolean busy = false;
	/**
	 * Set false by finishLoading and only set true again through setReady; while false, pulls and
	 * refresh are ignored.
	 */
	private boolean ready = true;
	/**
	 * -1 means no previous touch point is known, so the next move starts measuring from its own
	 * position.
	 */
	private float lastY = -1;

	/**
	 * onScrollChanged removes and reposts this on every scroll step, so it runs once, 100 ms after
	 * the last step.
	 */
	private final Runnable scrollFinished = new Runnable() {
		@Override
		public void run() {
			if (scrollListener != null) {
				scrollListener.onScrollFinished(XScrollView.this);
			}
		}
	};

	public XScrollView(Context context) {
		this(context, null);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new DecelerateInterpolator());
		headerContentHeight = (int) (60 * getResources().getDisplayMetrics().density);
		// Stretches the single child to at least the viewport height, so short content still
		// leaves room to pull.
		setFillViewport(true);

		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context);
		headerProgress.setVisibility(View.GONE);
		// The spinner is a square half the header height, so it fits inside the header at rest.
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
		// The header starts at height 0, so it is hidden. Its layout height is the only thing a
		// pull changes.
		layout.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

		contentHolder = new FrameLayout(context);
		layout.addView(contentHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		footerView = new TextView(context);
		footerView.setText("查看更多");
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, headerContentHeight / 4, 0, headerContentHeight / 4);
		footerView.setOnClickListener(new XScrollViewClickListener(this));
		footerView.setVisibility(View.GONE);
		layout.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// ScrollView takes a single child, so header, content and footer all go into one vertical
		// layout.
		addView(layout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setView(View content) {
		// Removing first means each call replaces the earlier content and the holder never stacks
		// two views.
		contentHolder.removeAllViews();
		contentHolder.addView(content);
	}

	public void setIXScrollViewListener(IXScrollViewListener listener) {
		this.listener = listener;
	}

	public void setOnScrollListener(XListViewScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		// The footer is visible exactly when pull-load is on.
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setAutoLoadEnable(boolean enable) {
		// This has no effect unless pull-load is also on, because onScrollChanged checks both
		// flags.
		autoLoadEnabled = enable;
	}

	public void setRefreshTime(String time) {
		headerTime.setText("最后更新：" + time);
	}

	/**
	 * 结束刷新：1为成功，其他为失败；稍后收起头部
	 */
	public void finishLoading(int result) {
		// Calls made while no refresh is running are ignored. ready=false blocks new pulls until
		// setReady, and the 500 ms delay leaves the result text on screen.
		if (busy) {
			ready = false;
			headerProgress.setVisibility(View.GONE);
			headerHint.setText(result == 1 ? "刷新成功" : "刷新失败");
			postDelayed(new ScrollStateTask(this), 500);
		}
	}

	/**
	 * 开始刷新并通知监听器（点击底部或自动加载也走这里）
	 */
	public static void refresh(XScrollView view) {
		// Repeated triggers, such as every scroll step at the bottom while auto-load is on, start
		// at most one refresh.
		if (view.busy || !view.ready) {
			return;
		}
		// The busy state is set before the listener runs, so a listener that finishes at once
		// still finds busy true and finishLoading acts on it.
		busyState(view);
		view.post(new ScrollTopTask(view));
		if (view.listener != null) {
			view.listener.onPullRefresh();
		}
	}

	private static void busyState(XScrollView view) {
		view.busy = true;
		view.headerHint.setText("正在刷新...");
		view.headerProgress.setVisibility(View.VISIBLE);
		// This sets the height directly, with no animation.
		view.setHeaderHeight(view.headerContentHeight);
	}

	public static void setBusy(XScrollView view, boolean busy) {
		view.busy = busy;
	}

	public static void setReady(XScrollView view, boolean ready) {
		view.ready = ready;
	}

	/**
	 * 按当前状态恢复头部：刷新中停在头部高度，否则收起
	 */
	public static void updateState(XScrollView view) {
		// While busy, the refreshing text and spinner stay, and only the height is settled.
		if (!view.busy) {
			view.headerHint.setText("下拉刷新");
			view.headerProgress.setVisibility(View.GONE);
		}
		view.resetHeaderHeight();
	}

	private int getHeaderHeight() {
		// This reads the explicit pixel height that setHeaderHeight stored, which starts at 0. It
		// is not the measured height.
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		// An upward drag gives a negative sum, and this clamps it so the height never goes below
		// 0.
		lp.height = Math.max(0, height);
		headerView.setLayoutParams(lp);
	}

	private void resetHeaderHeight() {
		int height = getHeaderHeight();
		int target = busy ? headerContentHeight : 0;
		// Animates from the current height to the target over 400 ms. For example, 200 px while
		// busy with a 120 px target gives dy = -80; 200 px while idle gives -200.
		scroller.startScroll(0, height, 0, target - height, 400);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame applies the scroller's current value as the header height. postInvalidate
			// asks for the next frame until computeScrollOffset returns false.
			setHeaderHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A move that arrives without a seen down event starts measuring here, with delta
				// 0.
				if (lastY == -1) {
					lastY = ev.getRawY();
				}
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// This only acts at the very top, and only if the header is already open or the
				// finger moves down. An upward drag with the header closed falls through to normal
				// scrolling.
				if (pullRefreshEnabled && ready && getScrollY() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
					// Dividing by 1.8 makes the header follow at a bit over half the finger's
					// speed: a 90 px move grows it by 50 px.
					setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
					if (!busy) {
						headerHint.setText(getHeaderHeight() > headerContentHeight ? "松开刷新数据" : "下拉刷新");
					}
					// Consuming the move stops the ScrollView from also scrolling the content.
					return true;
				}
				break;
			// Up, cancel and any other action end the gesture.
			default:
				lastY = -1;
				if (getScrollY() == 0 && getHeaderHeight() > 0) {
					// The pull must be strictly higher than headerContentHeight; exactly equal
					// does not start a refresh.
					if (pullRefreshEnabled && ready && !busy && getHeaderHeight() > headerContentHeight) {
						busyState(this);
						if (listener != null) {
							listener.onPullRefresh();
						}
					}
					// Runs after busyState too. busyState has already set the height to the busy
					// target, so the header snaps there and the animation has nothing left to
					// move.
					resetHeaderHeight();
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// 停止滚动100毫秒后回调onScrollFinished
		removeCallbacks(scrollFinished);
		postDelayed(scrollFinished, 100);
		// The visible bottom has reached the end of the layout, for example scroll 900 + height
		// 800 >= layout 1700.
		if (pullLoadEnabled && autoLoadEnabled && t + getHeight() >= layout.getHeight()) {
			refresh(this);
		}
	}
}
