/*
 * A horizontal LinearLayout that builds its own icon ImageView followed by a TextView, both
 * centred vertically, with a setter for each.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图标加文字的按钮
 */
public class ImageBtn extends LinearLayout {
	private ImageView imageView;
	private TextView textView;

	public ImageBtn(Context context, AttributeSet attrs) {
		// This is the only constructor, so code that creates one must pass an AttributeSet
		// argument.
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		imageView = new ImageView(context);
		textView = new TextView(context);
		addView(imageView);
		addView(textView);
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	public void setTextViewText(String text) {
		textView.setText(text);
	}
}
