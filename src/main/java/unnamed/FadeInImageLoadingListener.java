/*
 * Image-loader callback that fades a picture in only the first time its URI finishes loading in
 * this process. Later loads of the same URI, including those for recycled rows, appear without the
 * animation.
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

public class FadeInImageLoadingListener extends SimpleImageLoadingListener {
	/**
	 * The field is static so every instance shares one record, and the synchronized wrapper guards
	 * each list operation.
	 */
	final static List<String> loadedImageUris = Collections.synchronizedList(new LinkedList<String>());

	FadeInImageLoadingListener() {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedImageUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedImageUris.add(imageUri);
			}
		}
	}
}
