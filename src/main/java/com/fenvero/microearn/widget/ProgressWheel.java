/*
 * A circular spinner view. XML attributes set the colours, stroke widths, arc length, speed, frame
 * delay and text, and each draw paints a full rim circle, an optional centred label and, while
 * spinning, a moving arc. Spinning is a draw loop that repeats itself: each onDraw advances the
 * arc's angle and schedules the next redraw, so spin and stopSpinning only flip a flag and
 * invalidate. attach and create add a hidden wheel centred in a RelativeLayout, and show and hide
 * switch visibility together with the loop.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.StyleableAttrs;

/**
 * 旋转的进度圈：外圈一道底色，上面一段弧按spinSpeed转动，中间可显示文字
 */
public class ProgressWheel extends View {

	private int barColor = 0xAA000000;
	private int rimColor = 0xAADDDDDD;
	private int textColor = 0xFF000000;
	private int barWidth = 8;
	private int rimWidth = 8;
	private int barLength = 60;
	private int spinSpeed = 6;
	private int delayMillis = 10;
	private float textSize = 20;
	private String text = "";

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	private int progress = 0;
	private boolean spinning = false;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each value keeps its field default when the attribute is absent; the array is recycled
		// once reading is done.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ProgressWheel);
		barColor = a.getColor(StyleableAttrs.ProgressWheel_barColor, barColor);
		rimColor = a.getColor(StyleableAttrs.ProgressWheel_rimColor, rimColor);
		textColor = a.getColor(StyleableAttrs.ProgressWheel_textColor, textColor);
		barWidth = (int) a.getDimension(StyleableAttrs.ProgressWheel_barWidth, barWidth);
		rimWidth = (int) a.getDimension(StyleableAttrs.ProgressWheel_rimWidth, rimWidth);
		barLength = (int) a.getDimension(StyleableAttrs.ProgressWheel_barLength, barLength);
		spinSpeed = a.getInt(StyleableAttrs.ProgressWheel_spinSpeed, spinSpeed);
		delayMillis = a.getInt(StyleableAttrs.ProgressWheel_delayMillis, delayMillis);
		textSize = a.getDimension(StyleableAttrs.ProgressWheel_textSize, textSize);
		// text stays empty unless the attribute is present, so no label is drawn by default.
		if (a.hasValue(StyleableAttrs.ProgressWheel_text)) {
			text = a.getString(StyleableAttrs.ProgressWheel_text);
		}
		a.recycle();
		barPaint.setColor(barColor);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		rimPaint.setColor(rimColor);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
	}

	/**
	 * 在RelativeLayout中央加一个隐藏的进度圈
	 */
	public static ProgressWheel attach(RelativeLayout parent) {
		ProgressWheel wheel = new ProgressWheel(parent.getContext());
		// 48 dp in pixels, e.g. 96 px at density 2; onMeasure uses the same size.
		int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Starts hidden; show makes it visible and starts the spin.
		wheel.setVisibility(View.GONE);
		parent.addView(wheel, lp);
		return wheel;
	}

	public static ProgressWheel create(RelativeLayout parent) {
		return attach(parent);
	}

	public void show() {
		setVisibility(View.VISIBLE);
		spin();
	}

	public void hide() {
		// Stopping resets the angle, so the next show starts the arc at the top.
		stopSpinning();
		setVisibility(View.GONE);
	}

	public boolean isSpinning() {
		return spinning;
	}

	public void spin() {
		spinning = true;
		invalidate();
	}

	public void stopSpinning() {
		spinning = false;
		progress = 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize keeps 48 dp unless the parent gives an exact size or a smaller maximum.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Inset by the wider stroke on every side, so neither stroke is clipped at the edges.
		int stroke = Math.max(barWidth, rimWidth);
		bounds.set(getPaddingLeft() + stroke, getPaddingTop() + stroke,
				getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke);
		// A 360-degree sweep draws the whole rim circle, whatever the start angle.
		canvas.drawArc(bounds, 360, 360, false, rimPaint);
		if (spinning) {
			// Subtracting 90 puts angle 0 at the top, since arcs start at three o'clock; the arc
			// then sweeps barLength degrees clockwise.
			canvas.drawArc(bounds, progress - 90, barLength, false, barPaint);
			// With the defaults the arc moves 6 degrees per frame, at most once every 10 ms, so a
			// full turn takes at least 600 ms; the modulo keeps the angle between 0 and 359.
			progress = (progress + spinSpeed) % 360;
			// The delayed invalidate carries the loop on; once spinning is false, no further frame
			// is scheduled.
			postInvalidateDelayed(delayMillis);
		}
		if (text != null && text.length() > 0) {
			float x = getWidth() / 2f - textPaint.measureText(text) / 2f;
			// Centres the text vertically: ascent is negative, so ascent -15 and descent 5 put the
			// baseline 5 px below the middle.
			float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
			canvas.drawText(text, x, y, textPaint);
		}
	}
}
