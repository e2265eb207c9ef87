/*
 * Turns a click in the share-target dialog into launching that target's intent from the crop
 * activity. The answer comes back to the activity's result handling with request code 2.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.imagecrop.ImageCropActivity;

import java.util.ArrayList;

/**
 * Starts the intent of the chosen share target for a result.
 */
public class CropItemClickListener implements DialogInterface.OnClickListener {
	
	/** The activity. */
	final ImageCropActivity activity;
	
	/** The items. */
	final ArrayList items;
	
	/**
	 * Instantiates a new crop item click listener.
	 *
	 * @param activity the activity
	 * @param items the items
	 */
	public CropItemClickListener(final ImageCropActivity activity, final ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	public void onClick(DialogInterface dialog, int which) {		
		// which is the clicked row, so items must be in the same order as the adapter that fills
		// the dialog, such as a ShareTargetAdapter built on the same list.
		ShareTarget target = (ShareTarget) items.get(which);

		activity.startActivityForResult(target.intent, 2);
	}
}
