/*
 * When the image dialog is cancelled, deletes the content entry that the activity's pending image
 * URI points to and clears that URI.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import com.fenvero.microearn.activity.mall.MallHeadPicChoose;

public class ImageCancelListener implements DialogInterface.OnCancelListener {
	final MallHeadPicChoose activity;
	public ImageCancelListener(MallHeadPicChoose activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// With no pending URI there is nothing to delete, and clearing the URI afterwards stops a
		// second cancel from deleting again.
		if (MallHeadPicChoose.getImageUri(activity) != null) {
			activity.getContentResolver().delete(MallHeadPicChoose.getImageUri(activity), null, null);
			MallHeadPicChoose.setImageUri(activity, (Uri) null);
		}
	}
}
