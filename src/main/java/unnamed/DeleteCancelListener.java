package unnamed;

import android.content.DialogInterface;

class DeleteCancelListener  implements DialogInterface.OnClickListener {
	
  final DeleteOrderClickListener clickListener;
  DeleteCancelListener(DeleteOrderClickListener paramDeleteOrderListener) {
    this.clickListener = paramDeleteOrderListener;
  }

  /**
   * Cancel only closes the dialog. No request is sent and the list is unchanged.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.dismiss();
  }
}
