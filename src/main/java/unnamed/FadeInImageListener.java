/*
 * An image-loading callback that runs a 500 ms fade on an image the first time its URI finishes
 * loading. The record of shown URIs is a static synchronized list shared by every instance.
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

/**
 * 图片淡入监听器 这个类在{@link #onLoadingComplete(String, View, Bitmap)} 方法中记录所有已显示过的图片，仅首次显示时播放淡入动画
 * 
 */
public class FadeInImageListener extends SimpleImageLoadingListener
{
    /**
     * contains on a linked list walks every entry, so each check grows with the number of URIs
     * already shown.
     */
    static final List displayedImages = Collections.synchronizedList(new LinkedList());

    FadeInImageListener()
    {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // A null bitmap gets no animation and is not recorded, so a later successful load of that
        // URI still fades in.
        if (loadedImage != null)
        {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay)
            {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);
            }
        }
    }
}
