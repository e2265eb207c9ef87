/*
 * Cancel button of the update download dialog. Clearing downloading makes the DownloadRunnable
 * loop stop before its next read, and then the dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Handles "cancel" on the download dialog: stops the download and closes the dialog.
 */
class DownloadCancelListener implements DialogInterface.OnClickListener
{
	final UpdateManager manager;

	DownloadCancelListener(UpdateManager manager)
	{
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		manager.downloading = false;
		dialog.dismiss();
	}
}
