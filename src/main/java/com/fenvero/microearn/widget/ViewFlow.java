/*
 * An AdapterView that shows one adapter item per screen width and pages horizontally. It keeps as
 * children only a window of up to sideBuffer items on each side of the current one, laid side by
 * side, and loadedViews mirrors the child order. A drag scrolls within the loaded children, and
 * release snaps to a screen with the Scroller. When the snap ends, computeScroll calls
 * postViewSwitched, which shifts the window, scrolls back to the same item and tells the
 * CircleFlowIndicator. setSelection rebuilds the window from scratch.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

import unnamed.StyleableAttrs;
import unnamed.ViewFlowDataObserver;
import unnamed.ViewFlowLayoutListener;

/**
 * 左右滑动逐屏切换的视图：只保留当前项前后sideBuffer个子视图，切换时通知指示器
 */
public class ViewFlow extends AdapterView<Adapter> {

	/**
	 * Fling speed, in pixels per second, above which a release moves one screen in the fling's
	 * direction.
	 */
	private static final int SNAP_VELOCITY = 1000;
	private static final int INVALID_SCREEN = -1;

	/**
	 * Same views in the same order as the children: element i is child i and shows adapter item
	 * currentAdapterIndex - currentBufferIndex + i.
	 */
	private final LinkedList<View> loadedViews = new LinkedList<View>();
	private final ViewFlowLayoutListener layoutListener = new ViewFlowLayoutListener(this);
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private boolean scrolling = false;
	private float lastMotionX;

	private Adapter adapter;
	private ViewFlowDataObserver dataObserver;
	private CircleFlowIndicator indicator;
	private int sideBuffer = 2;
	private int currentAdapterIndex;
	/**
	 * Index of the current item within loadedViews, which is also its child index.
	 */
	private int currentBufferIndex;
	/**
	 * Child index the scroll is anchored to; onLayout and setVisibleView scroll to this index
	 * times the width.
	 */
	private int currentScreen;
	/**
	 * Target child of a running snap, or INVALID_SCREEN when no switch is pending.
	 */
	private int nextScreen = INVALID_SCREEN;
	/**
	 * Signed difference in children of the last snap, handed to postViewSwitched when the snap
	 * ends.
	 */
	private int lastScrollDirection;
	private int initialPosition;
	private long timeSpan = 400L;

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ViewFlow);
		sideBuffer = a.getInt(StyleableAttrs.ViewFlow_sidebuffer, sideBuffer);
		a.recycle();
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public static ViewFlowLayoutListener getLayoutListener(ViewFlow flow) {
		return flow.layoutListener;
	}

	public static int getInitialPosition(ViewFlow flow) {
		return flow.initialPosition;
	}

	/**
	 * Returns the index within the loaded window, not the adapter position.
	 */
	public static int getSelectedPosition(ViewFlow flow) {
		return flow.currentBufferIndex;
	}

	/**
	 * Changes only the adapter index; the loaded children and the scroll position stay as they
	 * are.
	 */
	public static void setSelectedPosition(ViewFlow flow, int position) {
		flow.currentAdapterIndex = position;
	}

	public static Adapter getAdapter(ViewFlow flow) {
		return flow.adapter;
	}

	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	/**
	 * 切换一屏的动画时长（毫秒）
	 */
	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
		indicator = flowIndicator;
		// Gives the indicator a reference back to this flow.
		indicator.setViewFlow(this);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		setAdapter(adapter, 0);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		// The old observer is detached first, so the previous adapter no longer reaches this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			dataObserver = new ViewFlowDataObserver(this);
			adapter.registerDataSetObserver(dataObserver);
		}
		// A null or empty adapter leaves the existing children in place and skips positioning.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		this.initialPosition = initialPosition;
		// 第一次布局后按新的宽度和sideBuffer重新定位
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		setSelection(initialPosition);
	}

	@Override
	public View getSelectedView() {
		return currentBufferIndex < loadedViews.size() ? loadedViews.get(currentBufferIndex) : null;
	}

	@Override
	public int getSelectedItemPosition() {
		return currentAdapterIndex;
	}

	@Override
	public void setSelection(int position) {
		nextScreen = INVALID_SCREEN;
		scroller.forceFinished(true);
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// Out-of-range positions are clamped to the first or last item.
		position = Math.max(0, Math.min(position, adapter.getCount() - 1));
		loadedViews.clear();
		removeAllViewsInLayout();
		currentAdapterIndex = position;
		// Example: with 10 items and sideBuffer 2, position 5 loads items 3 to 7 with
		// currentBufferIndex 2, and position 0 loads 0 to 2 with index 0.
		for (int i = Math.max(0, position - sideBuffer); i <= Math.min(adapter.getCount() - 1, position + sideBuffer); i++) {
			loadedViews.add(makeAndAddView(i, true));
			if (i == position) {
				currentBufferIndex = loadedViews.size() - 1;
			}
		}
		// Children were added without layout requests, so this one request covers them all.
		requestLayout();
		// The scroll uses getWidth, which is 0 before the first layout; onLayout repeats the
		// scroll with the real width.
		setVisibleView(currentBufferIndex);
		if (indicator != null) {
			indicator.onItemClick(getSelectedView(), currentAdapterIndex);
		}
	}

	/**
	 * 数据变化后按当前项重新载入子视图
	 */
	public void refreshViews() {
		setSelection(currentAdapterIndex);
	}

	private View makeAndAddView(int position, boolean addToEnd) {
		// No convert view is passed, so the adapter builds a new view on every load.
		View child = adapter.getView(position, null, this);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// Index -1 appends and 0 prepends; the true flag suppresses a layout request per child and
		// leaves that to the caller.
		addViewInLayout(child, addToEnd ? -1 : 0, lp, true);
		return child;
	}

	private void setVisibleView(int index) {
		currentScreen = index;
		// Sets currentScreen directly, so callers pass the buffer index of the current item.
		scrollTo(index * getWidth(), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every child gets exactly the flow's own size, so each page fills one screen.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
			childLeft += child.getMeasuredWidth();
		}
		// Skipped during a drag or a snap, so a relayout does not make the scroll position jump.
		if (!scrolling && scroller.isFinished()) {
			scrollTo(currentScreen * (r - l), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastMotionX = ev.getX();
			// A touch during a running snap is intercepted at once, so the flow can stop the
			// animation.
			scrolling = !scroller.isFinished();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastMotionX) > touchSlop) {
			scrolling = true;
		}
		return scrolling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastMotionX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				// deltaX is positive when the finger moves left, which scrolls toward later
				// children.
				int deltaX = (int) (lastMotionX - x);
				if (Math.abs(deltaX) > touchSlop) {
					scrolling = true;
				}
				if (scrolling) {
					lastMotionX = x;
					// Scrolling stays within the loaded children, from 0 to the last child's left
					// edge.
					int max = (getChildCount() - 1) * getWidth();
					scrollTo(Math.max(0, Math.min(max, getScrollX() + deltaX)), 0);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (scrolling) {
					// Units of 1000 give pixels per second; a positive x velocity is a rightward
					// fling, which goes to the previous screen.
					velocityTracker.computeCurrentVelocity(1000);
					int velocityX = (int) velocityTracker.getXVelocity();
					if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
						snapToScreen(currentScreen - 1);
					} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
						snapToScreen(currentScreen + 1);
					} else {
						// Otherwise the nearest screen: width 480 and scroll 700 give (700 + 240)
						// / 480 = 1, and scroll 730 gives 2; max(1, width) avoids dividing by
						// zero.
						snapToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
					}
				}
				velocityTracker.recycle();
				velocityTracker = null;
				scrolling = false;
				break;
		}
		return true;
	}

	private void snapToScreen(int whichScreen) {
		// Clamped to the loaded children, so a snap never leaves the window.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// Usually 1 or -1, but the nearest-screen path can give 0 or a larger jump;
		// postViewSwitched loops to handle any size.
		lastScrollDirection = whichScreen - currentScreen;
		nextScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		// The snap runs for timeSpan ms whatever the distance.
		scroller.startScroll(getScrollX(), 0, delta, 0, (int) timeSpan);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != INVALID_SCREEN) {
			// The pending target is committed once and cleared, so later computeScroll calls do
			// nothing until the next snap.
			currentScreen = nextScreen;
			nextScreen = INVALID_SCREEN;
			postViewSwitched(lastScrollDirection);
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (indicator != null && adapter != null) {
			// The last argument is the adapter-wide pixel offset of the first loaded child:
			// adapter index 5 at buffer index 2 with width 480 gives 1440.
			indicator.onInitialize(adapter.getCount(), getWidth(), h, (currentAdapterIndex - currentBufferIndex) * getWidth());
		}
	}

	/**
	 * 切屏后：移出超出sideBuffer的那一端的视图，补上另一端缺少的新视图
	 */
	private void postViewSwitched(int direction) {
		// A snap back to the same screen changes nothing.
		if (direction == 0) {
			return;
		}
		currentAdapterIndex += direction;
		currentBufferIndex += direction;
		if (direction > 0) {
			// Example forward from window 3 to 7 at item 5: moving to 6 makes the buffer index 3,
			// so item 3 is dropped and the index falls back to 2.
			while (currentBufferIndex > sideBuffer) {
				removeViewInLayout(loadedViews.removeFirst());
				currentBufferIndex--;
			}
			// The adapter item just after the last loaded one; in the example, 6 + 4 - 2 = 8 is
			// loaded, which gives window 4 to 8.
			int newPosition = currentAdapterIndex + loadedViews.size() - currentBufferIndex;
			// Stops at sideBuffer past the current item or at the end of the adapter.
			while (newPosition <= currentAdapterIndex + sideBuffer && newPosition < adapter.getCount()) {
				loadedViews.addLast(makeAndAddView(newPosition, true));
				newPosition++;
			}
		} else {
			// Drops trailing views until at most sideBuffer remain after the current one.
			while (loadedViews.size() - 1 - currentBufferIndex > sideBuffer) {
				removeViewInLayout(loadedViews.removeLast());
			}
			// The adapter item just before the loaded window; e.g. window 4 to 8 moving from 6 to
			// 5 drops 8, then loads 3 at the front, giving 3 to 7.
			int newPosition = currentAdapterIndex - currentBufferIndex - 1;
			while (newPosition >= currentAdapterIndex - sideBuffer && newPosition >= 0) {
				loadedViews.addFirst(makeAndAddView(newPosition, false));
				// Each prepend shifts the current view one place right in the list.
				currentBufferIndex++;
				newPosition--;
			}
		}
		requestLayout();
		// Removing or prepending views shifts the children by whole widths, so scrolling to the
		// buffer index keeps the same item on screen.
		setVisibleView(currentBufferIndex);
		if (indicator != null) {
			indicator.onItemClick(getSelectedView(), currentAdapterIndex);
		}
	}
}
