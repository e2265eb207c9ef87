/*
 * Ties one pager page's spinner to its image load: the spinner is shown when loading starts and
 * hidden when loading completes or fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ImageLoadingProgressListener extends SimpleImageLoadingListener {

	final ProgressBar progressBar;
	final ImagePagerAdapter pagerAdapter;
	ImageLoadingProgressListener(ImagePagerAdapter pagerAdapter,ProgressBar progressBar) {
		this.pagerAdapter=pagerAdapter;
		this.progressBar=progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		// Every failure type falls to the default branch, so the spinner is hidden whatever the
		// reason.
		switch (failReason.getType()) {
		default:
			progressBar.setVisibility(View.GONE);
			return;
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
