/*
 * A ScrollView that calls retryLoadCommodities on its StoreRetryCallback2 whenever the scroll
 * reaches the bottom of its first child.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.StoreRetryCallback2;

/**
 * 滚动到底部时通知回调加载下一页
 */
public class VerticalScrollView extends ScrollView {
	private StoreRetryCallback2 callback;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollStateChanged(StoreRetryCallback2 callback) {
		this.callback = callback;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Bottom test: a 2000 px child in an 800 px view fires at scroll y 1200 or more, and fires
		// again on every later change there.
		if (callback != null && getChildCount() > 0
				&& t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			callback.retryLoadCommodities();
		}
	}
}
