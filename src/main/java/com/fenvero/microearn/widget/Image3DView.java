/*
 * An ImageView whose 3D pose is set by setDistance, which Image3DSwitchView calls on every scroll
 * change.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image3DSwitchView中的一张图：按离中心的距离绕Y轴转动并缩小
 */
public class Image3DView extends ImageView {

	public Image3DView(Context context) {
		super(context);
	}

	public Image3DView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param distance 离中心的距离，以图片宽度为单位（-1为左边一张，1为右边一张）
	 */
	void setDistance(float distance) {
		// Clamped, so anything more than one item away keeps the pose of 1 or -1; d 0.5 gives
		// rotation -22.5 degrees, scale 0.9 and the pivot on the left edge.
		float d = Math.max(-1f, Math.min(1f, distance));
		setPivotX(d > 0 ? 0 : getWidth());
		setPivotY(getHeight() / 2f);
		setRotationY(-45f * d);
		float scale = 1f - 0.2f * Math.abs(d);
		setScaleX(scale);
		setScaleY(scale);
	}
}
