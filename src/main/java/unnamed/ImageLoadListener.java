/*
 * Image loader listener that fades an image in the first time its URI is shown in the process and
 * then passes the bitmap to the owning FastImageView's callback. First display is tracked in the
 * static FastImageView.displayedImages set, which every listener shares.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fenvero.microearn.widget.FastImageView;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 类描述：图片加载渐显动画监听器，主要用于ImageLoader执行完一次异步图片的加载操作，可以执行的操作
 * <p>
 */
public class ImageLoadListener extends SimpleImageLoadingListener{
    /**
     * The FastImageView whose BitmapCallback is invoked. This can differ from the view parameter
     * passed to onLoadingComplete.
     */
    final FastImageView view;

	public ImageLoadListener(FastImageView view) {
		this.view = view;
	}	
	
    @Override	//只在第一次显示的时候才有渐显效果
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	// A null bitmap triggers neither the fade nor the callback.
    	if(loadedImage != null){
       	 ImageView imageView = (ImageView) view;
       	 // Adding the URI after animating means a second load of the same URI, from any view,
       	 // appears without fading.
       	 boolean firstDisplay = !FastImageView.displayedImages.contains(imageUri);
       	 if (firstDisplay) {
       		 FadeInBitmapDisplayer.animate(imageView, 500);
       		 FastImageView.displayedImages.add(imageUri);
       	 }
       	 // The callback is read from the field view, not the loader's view argument.
       	 if(FastImageView.getBitmapCallback(this.view) != null){
       		 FastImageView.getBitmapCallback(this.view).onBitmapLoaded(loadedImage);//回调
       	 }
    	}
    }
}
