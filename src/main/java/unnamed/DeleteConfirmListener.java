/*
 * Handles the positive button of the delete-order dialog. It dismisses the dialog, then starts
 * DeleteOrderThread, which reads the order and position back through the click listener held here.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
  final DeleteOrderClickListener clickListener; 
  DeleteConfirmListener(DeleteOrderClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    new DeleteOrderThread(this).start();
  }
}
