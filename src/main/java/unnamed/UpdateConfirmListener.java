/*
 * Listener for the confirm button that closes the update prompt and then opens the progress
 * dialog, which in turn starts the download.
 */
package unnamed;

import android.content.DialogInterface;

class UpdateConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
	final UpdateManager manager;

	UpdateConfirmListener(UpdateManager manager)
	{
		this.manager = manager;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		manager.showProgressDialog();
	}
}
