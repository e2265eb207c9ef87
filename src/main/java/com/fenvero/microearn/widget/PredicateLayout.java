/*
 * Arranges children as a flow layout. onMeasure walks the visible children from left to right,
 * starts a new row when the next child would pass the inner width, and records one row height
 * shared by all rows. onLayout repeats the same walk with that height to place the children.
 * Children marked gone take no space.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子view从左到右排列，放不下时换行
 */
public class PredicateLayout extends ViewGroup {
	private int lineHeight;

	public PredicateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0;
		// lineHeight becomes the tallest child plus its vertical margins across all children, so
		// every row gets that same height.
		lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + margins(child)[1]);
			// Margins widen the step after a child but are left out of this fit test: with an
			// inner width of 300 and 100-wide children, the fourth wraps to row 1, and the height
			// is 2 rows plus padding.
			if (x + child.getMeasuredWidth() > width) {
				x = 0;
				y++;
			}
			x += child.getMeasuredWidth() + margins(child)[0];
		}
		// With no visible children lineHeight stays 0, so only the padding remains.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (y + 1) * lineHeight + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// x starts at the left padding here, so comparing against the width minus the right
		// padding matches the measure pass.
		int width = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			if (x + child.getMeasuredWidth() > width) {
				x = getPaddingLeft();
				y += lineHeight;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + margins(child)[0];
		}
	}

	/**
	 * Returns the horizontal margin sum first, then the vertical; children without
	 * MarginLayoutParams count as zero.
	 */
	private int[] margins(View child) {
		LayoutParams lp = child.getLayoutParams();
		if (lp instanceof MarginLayoutParams) {
			MarginLayoutParams mlp = (MarginLayoutParams) lp;
			return new int[] { mlp.leftMargin + mlp.rightMargin, mlp.topMargin + mlp.bottomMargin };
		}
		return new int[] { 0, 0 };
	}
}
