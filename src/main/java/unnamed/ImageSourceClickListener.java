/*
 * Handles the choice of picture source. Index 0 starts the camera, which writes to a new file
 * whose Uri goes through ImageCropActivity.setCropUri into EXTRA_OUTPUT. Any other index opens a
 * chooser for image content. Request codes 1 and 3 tell the activity's result handling which of
 * the two paths returned.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.fenvero.microearn.imagecrop.ImageCropActivity;

import java.io.File;

/**
 * Picture source chosen in the crop screen: 0 takes a photo into a new file (request 1), 1 picks one
 * from the gallery (request 3); both then go to the crop.
 */
public class ImageSourceClickListener implements DialogInterface.OnClickListener {

	final ImageCropActivity activity;

	public ImageSourceClickListener(ImageCropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// The time in milliseconds in the file name gives each capture its own file in the
			// external storage root.
			File file = new File(Environment.getExternalStorageDirectory(), "tmp_avatar_" + System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageCropActivity.setCropUri(activity, Uri.fromFile(file)));
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(Intent.createChooser(intent, "Complete action using"), 3);
		}
	}
}
