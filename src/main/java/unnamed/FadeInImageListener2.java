/*
 * Image-load callback that fades a loaded bitmap in over 500 ms, but only the first time its URI
 * completes. URIs already shown are tracked in a static list shared by every instance.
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

public class FadeInImageListener2 extends SimpleImageLoadingListener {
	
	/**
	 * Shared by all instances, and wrapped with synchronizedList so that each add and each
	 * contains call locks the list; contains is a linear scan.
	 */
	static final List displayedImageUris;
	
	static {
		displayedImageUris = Collections
				.synchronizedList(new LinkedList<String>());
	}

	FadeInImageListener2() {
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
