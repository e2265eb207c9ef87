/*
 * Dialog button listener that only closes the dialog; it does not use the update manager it holds.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener2
    implements android.content.DialogInterface.OnClickListener
{
	final UpdateManager manager;

	DismissClickListener2(UpdateManager manager)
	{
		this.manager = manager;

	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
