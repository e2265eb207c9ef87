/*
 * Shows a page's spinner while its image loads and hides it when loading completes, fails or is
 * cancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ImageProgressListener implements ImageLoadingListener
{
    final CommodityImagePagerAdapter adapter;

    final ProgressBar progressBar;

    ImageProgressListener(CommodityImagePagerAdapter commodityimagepageradapter, ProgressBar progressbar)
    {
        adapter = commodityimagepageradapter;
        progressBar = progressbar;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
        // GONE rather than INVISIBLE, so the spinner also gives up its layout space once the load
        // ends.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        // Each new start shows the spinner again, for example when a page's image is loaded again
        // after its view is rebuilt.
        progressBar.setVisibility(View.VISIBLE);
    }
}
