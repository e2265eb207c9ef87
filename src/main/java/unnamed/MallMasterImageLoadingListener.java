/*
 * Drives one banner page's spinner during an image load: it is shown when loading starts and
 * hidden when the load completes or fails. On failure it also shows a short toast chosen from the
 * failure type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallMasterFragment;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class MallMasterImageLoadingListener extends SimpleImageLoadingListener
{
	final MallMasterImagePagerAdapter pagerAdapter;
	final ProgressBar progressBar;
	
	MallMasterImageLoadingListener(MallMasterImagePagerAdapter adapter, ProgressBar progressBar)
	{
		this.pagerAdapter = adapter;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
        String message = null;
        FailReason reason = failReason;
        // Maps each of the five listed FailReason types to its own text; any other type leaves
        // message null.
        switch (reason.getType())
        {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }

        // Uses the fragment's main activity as the toast context, reached through the adapter's
        // fragment field.
        Toast.makeText(MallMasterFragment.getMainActivity(pagerAdapter.fragment), message, Toast.LENGTH_SHORT).show();

        // Hidden on failure as well as on completion, so a failed page never keeps spinning.
        progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		progressBar.setVisibility(View.GONE);
	}
}
