/*
 * Single-method callback that ImageLoadListener invokes with each non-null loaded Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);
}
