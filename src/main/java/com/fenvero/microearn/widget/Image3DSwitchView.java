/*
 * Lays its children side by side, each 60% of the view's width, with the first one centred, and
 * scrolls them horizontally by touch. A drag past the touch slop is intercepted and moves the
 * scroll position within range; on release a Scroller snaps to the nearest child. Every scroll
 * change recomputes each Image3DView child's distance from the centre, so tilt and size follow
 * both the finger and the snap.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import unnamed.ShowImageRunnable;

/**
 * 3D效果的图片切换：子视图横向排成一排，左右滑动后停在最近的一张，两侧的图片转向并缩小
 */
public class Image3DSwitchView extends android.view.ViewGroup {

	/**
	 * Drives only the release snap; computeScroll copies its current x into scrollTo.
	 */
	private final Scroller scroller;
	private final int touchSlop;
	private float lastMotionX;
	private float downX;
	private boolean dragging = false;
	/**
	 * Set from outside to force the children to be placed again in the next layout, even when the
	 * view's bounds did not change.
	 */
	private boolean needRelayout = false;
	private int itemWidth;

	public Image3DSwitchView(Context context) {
		this(context, null);
	}

	public Image3DSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public static void setNeedRelayout(Image3DSwitchView view, boolean needRelayout) {
		view.needRelayout = needRelayout;
	}

	@Override
	public void addView(View child, LayoutParams params) {
		super.addView(child, params);
		// Deferred with post, so the runnable runs after this add returns; it gets the index of
		// the child just added.
		post(new ShowImageRunnable(this, getChildCount() - 1));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 每张图占宽度的60%，居中显示
		itemWidth = (int) (getMeasuredWidth() * 0.6f);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed || needRelayout) {
			needRelayout = false;
			// Example: width 1000 gives itemWidth 600 and left 200, so child i spans 200 + 600i to
			// 800 + 600i, and scroll x 0 shows child 0 centred.
			int left = (r - l - itemWidth) / 2;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.layout(left + i * itemWidth, 0, left + (i + 1) * itemWidth, b - t);
			}
		}
		update3D();
	}

	private void update3D() {
		// Before the first measure itemWidth is 0, and the division below would have no meaning.
		if (itemWidth == 0) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Distance is counted in item widths from the centred slot: with itemWidth 600 and
			// scroll x 900, child 1 gets -0.5 and child 2 gets 0.5.
			if (child instanceof Image3DView) {
				((Image3DView) child).setDistance((i * itemWidth - getScrollX()) / (float) itemWidth);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Only a horizontal move of more than the touch slop since this down starts a drag;
			// until then the children keep getting the events.
			lastMotionX = downX = ev.getX();
			dragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				lastMotionX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// Scroll is kept between 0 and the last child's start, e.g. 0 to 1800 for 4
				// children at 600.
				int max = Math.max(0, (getChildCount() - 1) * itemWidth);
				scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastMotionX - ev.getX()))), 0);
				lastMotionX = ev.getX();
				break;
			default:
				// Any other action, including up and cancel, snaps to the nearest child: scroll
				// 900 over 600 is 1.5, which rounds to 2, and 850 gives 1.
				int index = itemWidth == 0 ? 0 : Math.round(getScrollX() / (float) itemWidth);
				index = Math.max(0, Math.min(index, getChildCount() - 1));
				scroller.startScroll(getScrollX(), 0, index * itemWidth - getScrollX(), 0, 300);
				invalidate();
				dragging = false;
				break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Runs for drags and for each Scroller step, since both go through scrollTo.
		update3D();
	}
}
