/*
 * A FrameLayout that, after inflation, takes its first TextView child, or creates one if there is
 * none, and adds a green overlay view above it. setProgress passes the percentage to a
 * ProgressHandler holding this view, which reaches both views through the public fields.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ProgressHandler;

/**
 * 带下载进度的按钮：布局里的第一个TextView（按钮）显示百分比，上面盖一层按进度变宽的半透明条
 */
public class WithProgressButton extends FrameLayout {

	public TextView textView;
	public View progressView;
	private final ProgressHandler handler = new ProgressHandler(this);

	public WithProgressButton(Context context) {
		this(context, null);
	}

	public WithProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The loop ends at the first TextView found.
		for (int i = 0; i < getChildCount() && textView == null; i++) {
			if (getChildAt(i) instanceof TextView) {
				textView = (TextView) getChildAt(i);
			}
		}
		if (textView == null) {
			textView = new TextView(getContext());
			addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		progressView = new View(getContext());
		progressView.setBackgroundColor(Color.GREEN);
		progressView.setVisibility(View.GONE);
		// Added last, so it draws above the text; it starts hidden with zero width.
		addView(progressView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 0到100的进度，100及以上为下载完成
	 */
	public void setProgress(int percent) {
		// The percent travels as the message's what code.
		handler.sendEmptyMessage(percent);
	}
}
