/*
 * On confirmation it builds an id request for the current address and starts the activity's delete
 * thread with it, reaching the activity through the owning click listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;

class DeleteAddressConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DeleteAddressClickListener owner;

    public void onClick(DialogInterface dialoginterface, int i) {
        // The thread starts at once; nothing here waits for it or shows its result.
        MallPostAddressModifyActivity.createDeleteThreadFor(owner.activity, MallPostAddressModifyActivity.buildIdRequestFor(owner.activity, MallPostAddressModifyActivity.getAddress(owner.activity).getId())).start();
    }

    DeleteAddressConfirmListener(DeleteAddressClickListener deleteaddressclicklistener) {
        owner = deleteaddressclicklistener;

    }
}
