/*
 * Image loading listener that fades an image in only the first time its URI finishes loading. The
 * record of seen URIs is static and synchronized, so it is shared across all instances and
 * threads.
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

public class FadeInImageListener3 extends SimpleImageLoadingListener {
	
	static final List loadedUrls = Collections.synchronizedList(new LinkedList());
	FadeInImageListener3() {
		
	}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                // The fade lasts 500 ms, and the URI is recorded right after, so a later load of
                // the same URI shows without animation.
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
