/*
 * Holds one pop-up menu entry: an icon Drawable and its title, both plain fields with no checks.
 */
package com.fenvero.microearn.entity;

import android.graphics.drawable.Drawable;

public class PopUpMenuBean {
	private Drawable drawable;
	private String title;

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
