/*
 * Sets BitmapFactory.Options.inBitmap so that a decode can write into an existing bitmap's memory;
 * this field exists from API level 11 onward.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BitmapOptionsHelper {

	public static void setInBitmap(BitmapFactory.Options options,Bitmap inBitmap){
		options.inBitmap = inBitmap;
	}
}
