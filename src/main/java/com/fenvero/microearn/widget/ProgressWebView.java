/*
 * A WebView that adds a horizontal ProgressBar as a child and installs a ProgressWebChromeClient
 * holding this view, which reaches the bar through getProgressBar.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import unnamed.ProgressWebChromeClient;

/**
 * 顶部带加载进度条的WebView
 */
public class ProgressWebView extends WebView {
	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView is an AbsoluteLayout, so these values are width MATCH_PARENT, height 6 px, x 0
		// and y 0: a strip along the top.
		progressBar.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, 0, 0));
		addView(progressBar);
		setWebChromeClient(new ProgressWebChromeClient(this));
	}

	public static ProgressBar getProgressBar(ProgressWebView view) {
		return view.progressBar;
	}
}
