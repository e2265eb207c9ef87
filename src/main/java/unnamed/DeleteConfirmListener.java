package unnamed;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
  final DeleteOrderClickListener clickListener; 
  DeleteConfirmListener(DeleteOrderClickListener paramDeleteOrderListener) {
    this.clickListener = paramDeleteOrderListener;
  }

  /**
   * Dismisses first, then deletes on a background thread. The result comes back as handler message
   * 4.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.dismiss();
    new DeleteOrderThread(this).start();
  }
}
