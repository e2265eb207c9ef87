/*
 * Handles the negative button of the confirm-receipt dialog. It dismisses the dialog and starts no
 * request, so the order keeps its status.
 */
package unnamed;

import android.content.DialogInterface;

class ReceiptCancelListener   implements DialogInterface.OnClickListener {
	
  final ConfirmReceiptClickListener receiptClickListener;
  ReceiptCancelListener(ConfirmReceiptClickListener receiptClickListener) {
    this.receiptClickListener = receiptClickListener;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
