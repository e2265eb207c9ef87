/*
 * Handler for update messages: a what value of 1 copies the manager's progress into its progress
 * bar, and 2 closes the progress dialog and calls installApk. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler
{
	final UpdateManager updateManager;

	UpdateHandler(UpdateManager updateManager)
	{
		super();
		this.updateManager = updateManager;
	}

	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 1:
			updateManager.progressBar.setProgress(updateManager.progress);
			break;
		case 2:
			if(updateManager.progressDialog != null)
				updateManager.progressDialog.dismiss();
			updateManager.installApk();
			break;
		}
	}
}
