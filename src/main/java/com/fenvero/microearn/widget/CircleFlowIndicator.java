/*
 * Draws one dot per item of a ViewFlow plus an active dot whose position follows the flow's
 * scroll. setViewFlow and onItemClick read width and item count from the ViewFlow, while
 * onInitialize takes them as arguments, and each then invalidates so onDraw repaints. Each update
 * also shows the view and restarts the FadeOutTask when fadeOutTime is positive. When an animation
 * it listens to ends, onAnimationEnd hides the view.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import unnamed.FadeOutTask;
import unnamed.StyleableAttrs;
import unnamed.ViewFlowInitializer;

/**
 * ViewFlow的圆点指示器：每项一个空心/实心圆点，当前位置的圆点随滑动移动；
 * fadeOut大于0时停止操作该毫秒数后淡出
 */
public class CircleFlowIndicator extends View implements ViewFlowInitializer, Animation.AnimationListener {

	/**
	 * Type value 0 selects a stroked circle; any other value fills.
	 */
	private static final int STYLE_STROKE = 0;

	private float radius;
	private float activeRadius;
	private float circleSeparation;
	private boolean centered;
	private int fadeOutTime;
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private ViewFlow viewFlow;
	private int count;
	private int flowWidth;
	private int currentScroll;
	private FadeOutTask timer;
	private Animation animation;
	/** 淡出动画的监听器 */
	public final Animation.AnimationListener a = this;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray t = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleFlowIndicator);
		float density = getResources().getDisplayMetrics().density;
		radius = t.getDimension(StyleableAttrs.CircleFlowIndicator_radiues, 4 * density);
		activeRadius = t.getDimension(StyleableAttrs.CircleFlowIndicator_activeRadius, radius);
		// Default separation is three radii: 4 dp at density 2 gives radius 8 px and centers 24 px
		// apart.
		circleSeparation = t.getDimension(StyleableAttrs.CircleFlowIndicator_circleSeparation, 2 * radius + radius);
		centered = t.getBoolean(StyleableAttrs.CircleFlowIndicator_centered, false);
		fadeOutTime = t.getInt(StyleableAttrs.CircleFlowIndicator_fadeOut, 0);
		inactivePaint.setColor(t.getColor(StyleableAttrs.CircleFlowIndicator_inactiveColor, 0x44FFFFFF));
		inactivePaint.setStyle(t.getInt(StyleableAttrs.CircleFlowIndicator_inactiveType, STYLE_STROKE) == STYLE_STROKE
				? Paint.Style.STROKE : Paint.Style.FILL);
		activePaint.setColor(t.getColor(StyleableAttrs.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
		// Defaults differ: inactive dots are stroked (type 0) and the active dot is filled (type
		// 1).
		activePaint.setStyle(t.getInt(StyleableAttrs.CircleFlowIndicator_activeType, 1) == STYLE_STROKE
				? Paint.Style.STROKE : Paint.Style.FILL);
		t.recycle();
	}

	/** 淡出等待的毫秒数 */
	public static int a(CircleFlowIndicator indicator) {
		return indicator.fadeOutTime;
	}

	public static void a(CircleFlowIndicator indicator, Animation animation) {
		// The static accessors a and b let other classes store and read the animation field.
		indicator.animation = animation;
	}

	public static Animation b(CircleFlowIndicator indicator) {
		return indicator.animation;
	}

	@Override
	public void setViewFlow(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
		// getWidth is 0 before layout, and then onDraw keeps the active dot on the first position.
		flowWidth = viewFlow.getWidth();
		resetTimer();
		invalidate();
	}

	/**
	 * 滑动时由ViewFlow调用：left+margin为相对第一项的滚动距离
	 */
	@Override
	public void onInitialize(int count, int width, int left, int margin) {
		this.count = count;
		flowWidth = width;
		currentScroll = left + margin;
		setVisibility(View.VISIBLE);
		resetTimer();
		invalidate();
	}

	/**
	 * 切换到新的一项
	 */
	@Override
	public void onItemClick(View view, int position) {
		if (viewFlow != null) {
			flowWidth = viewFlow.getWidth();
			// With no adapter the count is 0 and no dots are drawn.
			count = viewFlow.getAdapter() == null ? 0 : viewFlow.getAdapter().getCount();
		}
		// A whole-item scroll: position 2 puts the active dot exactly on the third dot.
		currentScroll = position * flowWidth;
		setVisibility(View.VISIBLE);
		resetTimer();
		invalidate();
	}

	private void resetTimer() {
		if (fadeOutTime > 0) {
			// A new task starts only when none is running; otherwise the running one gets
			// resetCount.
			if (timer == null || !FadeOutTask.isRunning(timer)) {
				timer = new FadeOutTask(this);
				timer.execute();
			} else {
				timer.resetCount();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Room for every separation plus one dot's diameter and a pixel: 3 items at radius 8 and
		// separation 24 need 89 px before padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * circleSeparation + 2 * radius + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * Math.max(radius, activeRadius) + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = getPaddingLeft() + Math.max(radius, activeRadius);
		if (centered) {
			// Centering shifts the row by half the width left over after count separations.
			left += (getWidth() - getPaddingLeft() - getPaddingRight() - count * circleSeparation) / 2f;
		}
		float cy = getPaddingTop() + Math.max(radius, activeRadius);
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * circleSeparation, cy, radius, inactivePaint);
		}
		// Scroll maps linearly: 1.5 flow widths puts the active dot 36 px along at separation 24,
		// between the second and third dots. A flowWidth of 0 keeps it on the first.
		float offset = flowWidth == 0 ? 0 : currentScroll * circleSeparation / flowWidth;
		canvas.drawCircle(left + offset, cy, activeRadius, activePaint);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE also frees the layout space until the next update sets VISIBLE.
		setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
