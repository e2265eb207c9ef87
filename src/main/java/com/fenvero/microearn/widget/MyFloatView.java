/*
 * A plain ImageView subclass that only forwards the two standard constructors.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 广告页上显示图片的视图
 */
public class MyFloatView extends ImageView {

	public MyFloatView(Context context) {
		super(context);
	}

	public MyFloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
