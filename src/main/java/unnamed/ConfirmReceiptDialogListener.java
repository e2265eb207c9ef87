/*
 * Handles the positive button of the confirm-receipt dialog. It closes the dialog and starts
 * ConfirmReceiptThread, which reaches the order and position through the listener held here.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmReceiptDialogListener  implements DialogInterface.OnClickListener {
	
  final ConfirmReceiptClickListener receiptClickListener;

  ConfirmReceiptDialogListener(ConfirmReceiptClickListener receiptClickListener) {
    this.receiptClickListener = receiptClickListener;
  }

  public void onClick(DialogInterface dialog, int which){
    dialog.dismiss();
    // 启动线程执行确定收货操作
    new ConfirmReceiptThread(this).start();
  }
}
