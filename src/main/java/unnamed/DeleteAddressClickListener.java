/*
 * Shows a confirmation dialog before deleting the address being edited. Its positive button runs
 * DeleteAddressConfirmListener, which reaches the activity through this listener's activity field;
 * the negative button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;

public class DeleteAddressClickListener implements android.view.View.OnClickListener {

    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MallPostAddressModifyActivity.getActivity(activity));
        builder.setTitle("\u5220\u9664");
        builder.setMessage("\u786E\u5B9A\u8981\u5220\u9664\u5417?");
        builder.setPositiveButton("\u786E\u5B9A", new DeleteAddressConfirmListener(this));
        builder.setNegativeButton("\u53D6\u6D88", null);
        // The dialog is not kept anywhere, so nothing else can dismiss it.
        builder.create().show();
    }

    public DeleteAddressClickListener(MallPostAddressModifyActivity mallpostaddressmodifyactivity) {
        super();
        activity = mallpostaddressmodifyactivity;
    }

   final MallPostAddressModifyActivity activity;
}
