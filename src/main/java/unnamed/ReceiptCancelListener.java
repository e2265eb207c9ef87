package unnamed;

import android.content.DialogInterface;

class ReceiptCancelListener   implements DialogInterface.OnClickListener {
	
  final ConfirmReceiptClickListener receiptClickListener;
  ReceiptCancelListener(ConfirmReceiptClickListener paramConfirmReceiptListener) {
    this.receiptClickListener = paramConfirmReceiptListener;
  }

  /**
   * Cancel only closes the dialog. Nothing is sent and the order status is unchanged.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.dismiss();
  }
}
