/*
 * Universal Image Loader listener for the app detail screen. When a picture loads, its view is
 * added once to the activity's image view list. The loading dialog closes whether the load
 * succeeds or fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvero.microearn.activity.AppDetailActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Intro pictures of the app detail: each loaded view joins getImageViews (PicClickListener opens
 * the viewer once all are there); the loading dialog closes when a picture is done.
 */
public class ImageLoadingCallback extends SimpleImageLoadingListener {

	final AppDetailActivity activity;

	public ImageLoadingCallback(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The contains check keeps a view that loads again from being listed twice.
		if (!AppDetailActivity.getImageViews(activity).contains(view)) {
			AppDetailActivity.getImageViews(activity).add(view);
		}
		AppUtils.dismissLoadingDialog();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failure also closes the dialog, so it does not stay up, but the failed view is not
		// added to the list.
		AppUtils.dismissLoadingDialog();
	}
}
