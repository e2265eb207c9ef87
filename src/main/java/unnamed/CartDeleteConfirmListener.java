/*
 * Handles the positive button of the cart delete dialog: it passes the item to the adapter's
 * deleteListener when one is set, then dismisses the dialog held by the adapter.
 */
package unnamed;

import android.content.DialogInterface;

class CartDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CartDeleteClickListener clickListener;

    public void onClick(DialogInterface dialoginterface, int i) {
        if (clickListener.adapter.deleteListener != null)
            clickListener.adapter.deleteListener.onItemSelected(clickListener.item);
        // Any dismiss error is swallowed, so a missing dialog can't undo the callback already
        // made.
        try {
            clickListener.adapter.confirmDialog.dismiss();
        } catch (Exception exception) {
        }
    }

    CartDeleteConfirmListener(CartDeleteClickListener cartdeleteclicklistener) {
        super();
        this.clickListener = cartdeleteclicklistener;

    }
}
