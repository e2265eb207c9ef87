/*
 * Dialog button listener that closes the dialog and then ends the whole process with exit status
 * zero.
 */
package unnamed;

import android.content.DialogInterface;

class ExitClickListener
    implements android.content.DialogInterface.OnClickListener
{
	final UpdateManager manager;

    ExitClickListener(UpdateManager manager)
    {
        this.manager = manager;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        System.exit(0);
    }
}
