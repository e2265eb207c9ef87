/*
 * Handles the menu for an existing photo tile. Items 0 and 1 open the camera or the gallery, and
 * item 2 removes the photo at the captured position from the upload list and refreshes the grid.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;

class AfterSalePhotoDialogListener implements DialogInterface.OnClickListener {
    final AfterSalePhotoItemClickListener parent;
    final int position;

    AfterSalePhotoDialogListener(AfterSalePhotoItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0:
                MallOrderAfterSaleApplyActivity.openCameraFromActivity(this.parent.activity);
                return;
            case 1:
                MallOrderAfterSaleApplyActivity.openGalleryFromActivity(this.parent.activity);
                return;
            case 2:
                // The position is fixed when the dialog is built, so if the list changes between
                // the tap and the choice, a different entry is removed. Removal shifts later
                // entries down, and the add tile stays last.
                MallOrderAfterSaleApplyActivity.getUploadList(this.parent.activity).remove(this.position);
                MallOrderAfterSaleApplyActivity.getPhotoAdapter(this.parent.activity).notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
