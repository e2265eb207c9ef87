/*
 * Keeps the in-use flag of CachedBitmapDrawable images in step with what the view displays.
 * Whenever the image changes, the old drawable is marked not in use. Only setImageDrawable marks
 * the new one in use.
 */
package com.fenvero.microearn.cache.bitmapcache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.CachedBitmapDrawable;

public class CacheableImageView extends ImageView {

	public CacheableImageView(Context context) {
		super(context);
	}

	public CacheableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CacheableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private static void markInUse(Drawable drawable) {
		if ((drawable instanceof CachedBitmapDrawable)) {
			((CachedBitmapDrawable) drawable).setInUse(true);
		}
	}

	private static void markNotInUse(Drawable drawable) {
		if ((drawable instanceof CachedBitmapDrawable)) {
			((CachedBitmapDrawable) drawable).setInUse(false);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the image on detach routes through setImageDrawable, so the shown drawable is
		// marked not in use.
		setImageDrawable(null);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Read before super replaces it, since getDrawable would return the new one afterwards.
		Drawable previousDrawable = getDrawable();
		super.setImageDrawable(drawable);
		// Setting the same drawable again is skipped, since marking it not in use would clear the
		// flag while it is still shown. A null or non-cached drawable is ignored by both markers.
		if (drawable != previousDrawable) {
			markInUse(drawable);
			markNotInUse(previousDrawable);
		}
	}

	@Override
	public void setImageResource(int resId) {
		Drawable previousDrawable = getDrawable();
		// The drawable made from the resource is not marked in use, only the old one is released.
		super.setImageResource(resId);
		markNotInUse(previousDrawable);
	}

	@Override
	public void setImageURI(Uri uri) {
		Drawable previousDrawable = getDrawable();
		super.setImageURI(uri);
		markNotInUse(previousDrawable);
	}
}
