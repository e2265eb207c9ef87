/*
 * A single-line TextView that draws its text itself at a horizontal offset. A MarqueeHandler tied
 * to this view moves the offset through the static accessors and checks isStopped. Attaching
 * starts the handler after two seconds, and detaching cancels it.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.MarqueeHandler;

/**
 * 单行向左滚动的公告文字，由MarqueeHandler每30毫秒推进一次
 */
public class MarqueeTextView extends TextView {

	private final MarqueeHandler handler = new MarqueeHandler(this);
	private float scrollOffset = 0.0F;
	private boolean stopped = true;

	public MarqueeTextView(Context context) {
		super(context);
		setSingleLine(true);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
	}

	public static float getScrollOffset(MarqueeTextView view) {
		return view.scrollOffset;
	}

	public static void setScrollOffset(MarqueeTextView view, float offset) {
		view.scrollOffset = offset;
	}

	public static void moveScrollOffset(MarqueeTextView view, float step) {
		// Subtracting moves the text left on the next draw.
		view.scrollOffset -= step;
	}

	public static float getTextWidth(MarqueeTextView view) {
		return view.getPaint().measureText(view.getText().toString());
	}

	public static boolean isStopped(MarqueeTextView view) {
		return view.stopped;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		stopped = false;
		// Clearing message 0 first keeps a second attach from queueing a duplicate loop.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 2000L);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopped = true;
		// Drops any pending step, so nothing runs against a detached view.
		handler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so only this drawText output appears.
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		// Ascent is negative, so the baseline sits one ascent below the top padding: padding 4 and
		// ascent -20 give y 24.
		float y = getPaddingTop() - paint.ascent();
		canvas.drawText(getText().toString(), getPaddingLeft() + scrollOffset, y, paint);
	}
}
