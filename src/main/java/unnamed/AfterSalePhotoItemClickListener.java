/*
 * Opens an action dialog when a photo tile is tapped and picks the menu by position: the last tile
 * gets the add menu, and any other tile gets the menu that can also delete. The tapped index is
 * stored on the activity before the dialog is built, so it is already set when any menu action
 * runs.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;

public class AfterSalePhotoItemClickListener implements AdapterView.OnItemClickListener {
    final MallOrderAfterSaleApplyActivity activity;

    public AfterSalePhotoItemClickListener(MallOrderAfterSaleApplyActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MallOrderAfterSaleApplyActivity.setImageIndex(this.activity, position);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
        dialog.setTitle("操作选择");
        if (MallOrderAfterSaleApplyActivity.getUploadList(this.activity).size() - 1 == position) {
            dialog.setItems(R.array.menuPhotoAdd, new AfterSalePhotoAddDialogListener(this));
        } else {
            dialog.setItems(R.array.menuPhotoUpload, new AfterSalePhotoDialogListener(this, position));
        }
        dialog.show();
    }
}
