/*
 * Hands the URL to the Universal Image Loader singleton, which loads the image asynchronously and
 * reports to an ImageLoadListener that holds this view; a static set of URLs is shared by all
 * instances.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.BitmapCallback;
import unnamed.ImageLoadListener;

/**
 * 按网址加载图片的ImageView，每个网址第一次显示时渐显
 */
public class FastImageView extends ImageView {

	/**
	 * Shared by every instance and wrapped by Collections.synchronizedSet, so each single call is
	 * synchronized, but iterating over it still needs a lock on the set.
	 */
	public static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

	private BitmapCallback bitmapCallback;

	public FastImageView(Context context) {
		super(context);
	}

	public FastImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static BitmapCallback getBitmapCallback(FastImageView view) {
		return view.bitmapCallback;
	}

	public void setImageUrl(String url) {
		// Returns at once; the image arrives later through the listener.
		ImageLoader.getInstance().displayImage(url, this, new ImageLoadListener(this));
	}
}
