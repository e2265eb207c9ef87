/*
 * A TextSwitcher that builds its own TextViews from a styled text size and swaps them with a pair
 * of Flip3DAnimation halves lasting 800 ms each.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import unnamed.Flip3DAnimation;
import unnamed.StyleableAttrs;

/**
 * 切换文字时绕X轴向上翻转的TextSwitcher
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private final float textSize;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.auto);
		// getDimension returns pixels; without the attribute the size is 36 pixels, which makeView
		// applies as COMPLEX_UNIT_PX.
		textSize = a.getDimension(StyleableAttrs.auto_textSizes, 36);
		a.recycle();
		// Must follow the textSize assignment, because setFactory calls makeView right away to
		// create the switcher's two views.
		setFactory(this);
		Flip3DAnimation in = new Flip3DAnimation(this, 90, 0, true, true);
		Flip3DAnimation out = new Flip3DAnimation(this, 0, -90, false, true);
		in.setDuration(800);
		out.setDuration(800);
		setInAnimation(in);
		setOutAnimation(out);
	}

	@Override
	public View makeView() {
		TextView t = new TextView(getContext());
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		t.setMaxLines(2);
		return t;
	}
}
