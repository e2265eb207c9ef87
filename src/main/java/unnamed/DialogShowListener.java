/*
 * Opens a prepared AlertDialog when the view it is attached to is clicked. The dialog is built
 * beforehand and only shown here, so every click reuses the same dialog instance.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.fenvero.microearn.imagecrop.ImageCropActivity;

/**
 * Shows the given dialog when the view is clicked.
 */
public class DialogShowListener implements View.OnClickListener {
	
	/** The dialog. */
	final AlertDialog dialog;
	
	/** The activity. */
	final ImageCropActivity activity;
	
	/**
	 * Instantiates a new dialog show listener.
	 *
	 * @param activity the activity
	 * @param dialog the dialog
	 */
	public DialogShowListener(final ImageCropActivity activity, final AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
		
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		dialog.show();
	}
}
