/*
 * When the dialog is cancelled, removes the picture the crop activity holds through its content
 * resolver and clears the stored uri. This happens only when the activity marks that picture for
 * deletion after cropping.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.imagecrop.ImageCropActivity;

/**
 * Deletes the pending camera picture when the dialog is cancelled.
 */
public class CropCancelListener implements DialogInterface.OnCancelListener {
	
	/** The activity. */
	final ImageCropActivity activity;
	
	/**
	 * Instantiates a new crop cancel listener.
	 *
	 * @param activity the activity
	 */
	public CropCancelListener(final ImageCropActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	public void onCancel(DialogInterface dialog) {
		// Only a camera picture is the app's own file; a gallery pick stays.
		if (ImageCropActivity.getCropUri(activity) != null && ImageCropActivity.isDeleteAfterCrop(activity)) {
			activity.getContentResolver().delete(ImageCropActivity.getCropUri(activity), null, null);
			// Clearing the uri keeps a later cancel from trying to delete the same picture again.
			ImageCropActivity.setCropUri(activity, null);
		}
	}
}
