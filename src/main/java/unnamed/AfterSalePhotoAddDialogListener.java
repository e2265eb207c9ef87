/*
 * Handles the two-item menu shown for the add-photo tile. Item 0 opens the camera and item 1 opens
 * the gallery, both through the activity held by the item click listener. The dialog is dismissed
 * before either action starts.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;

class AfterSalePhotoAddDialogListener implements DialogInterface.OnClickListener {
    final AfterSalePhotoItemClickListener itemClick;

    AfterSalePhotoAddDialogListener(AfterSalePhotoItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0:
                MallOrderAfterSaleApplyActivity.openCameraFromActivity(this.itemClick.activity);
                return;
            case 1:
                MallOrderAfterSaleApplyActivity.openGalleryFromActivity(this.itemClick.activity);
                return;
            default:
                return;
        }
    }
}
