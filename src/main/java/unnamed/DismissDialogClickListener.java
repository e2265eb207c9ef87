/*
 * Dismisses the dialog whichever button was pressed, so one instance can serve any dialog button.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {


  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
