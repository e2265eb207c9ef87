/*
 * Handles the negative button of the delete-order dialog. It dismisses the dialog and sends no
 * request, so the order stays in the list.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteCancelListener  implements DialogInterface.OnClickListener {
	
  final DeleteOrderClickListener clickListener;
  DeleteCancelListener(DeleteOrderClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
