/*
 * Fades an image in with a 500 ms animation only the first time its URI finishes loading. Later
 * loads of the same URI show at once. The seen URIs live in a static synchronized list that all
 * instances share and that is never cleared here, so the rule holds across every adapter using
 * this listener.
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

public class FadeInImageLoadingListener2 extends SimpleImageLoadingListener {
    static final List loadedUris = Collections.synchronizedList(new LinkedList());

    FadeInImageLoadingListener2() {
    }

    @Override // com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener, com.nostra13.universalimageloader.core.assist.ImageLoadingListener
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap skips both the animation and the record, so a failed load still fades in
        // on its next success.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(imageUri);
            }
        }
    }
}
