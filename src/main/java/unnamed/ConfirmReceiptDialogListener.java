package unnamed;

import android.content.DialogInterface;

class ConfirmReceiptDialogListener  implements DialogInterface.OnClickListener {
	
  final ConfirmReceiptClickListener receiptClickListener;

  ConfirmReceiptDialogListener(ConfirmReceiptClickListener paramConfirmReceiptListener) {
    this.receiptClickListener = paramConfirmReceiptListener;
  }

  /**
   * The dialog is dismissed before the thread starts. The outcome arrives later as handler message
   * 5.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt){
    paramDialogInterface.dismiss();
    // 启动线程执行确定收货操作
    new ConfirmReceiptThread(this).start();
  }
}
