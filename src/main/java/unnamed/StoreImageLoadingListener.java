/*
 * Fades in a store logo the first time its URI completes for this listener. Later loads of the
 * same URI appear without animation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fenvero.microearn.activity.mall.MallCommodityStoreChooseActivity;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 加载列表中的图片
 * 
 *
 */
public class StoreImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * This list belongs to the instance, unlike the static one in FadeInImageListener4. Each
     * StoreListAdapter builds its own listener, so a new adapter fades its logos again.
     */
    final List displayedImageUris = Collections.synchronizedList(new LinkedList());

    final MallCommodityStoreChooseActivity activity;

    StoreImageLoadingListener(MallCommodityStoreChooseActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // Failed loads are skipped and not recorded, so a later success still fades.
        if (loadedImage != null) {

            ImageView imageView = (ImageView) view;

            boolean firstDisplay = !displayedImageUris.contains(imageUri);

            if (firstDisplay) {

                FadeInBitmapDisplayer.animate(imageView, 500);

                // A URI is added only after its first animation, which limits the fade to one per
                // URI for this listener.
                displayedImageUris.add(imageUri);
            }
        }
    }
}
