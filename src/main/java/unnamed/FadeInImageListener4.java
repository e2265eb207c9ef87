/*
 * Fades in a loaded image the first time its URI completes in the process. Later loads of the same
 * URI appear without animation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener4 extends SimpleImageLoadingListener {

	/**
	 * Static, so every instance shares one record of URIs that have already faded.
	 * NearbyShopAdapter rows therefore fade once per URI, even across adapters.
	 */
	static final List displayedImageUris = Collections.synchronizedList(new LinkedList());

	FadeInImageListener4() {

		super();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		// A failed load with a null bitmap records nothing, so a later successful load of that URI
		// still fades in.
		if (loadedImage != null) {

			ImageView imageView = (ImageView) view;

			boolean firstDisplay = !displayedImageUris.contains(imageUri);

			if (firstDisplay) {

				FadeInBitmapDisplayer.animate(imageView, 500);

				displayedImageUris.add(imageUri);
			}
		}
	}
}
