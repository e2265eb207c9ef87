/*
 * Save button handler: it starts the activity's save only when validateInputFor passes, and a
 * failed check just skips the save.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;

public class ConfirmAddressClickListener implements android.view.View.OnClickListener {

    public void onClick(View v) {
        if (MallPostAddressModifyActivity.validateInputFor(activity))
            MallPostAddressModifyActivity.startSaveFor(activity);
    }

    public ConfirmAddressClickListener(MallPostAddressModifyActivity mallpostaddressmodifyactivity) {
        super();
        this.activity = mallpostaddressmodifyactivity;

    }

    final MallPostAddressModifyActivity activity;
}
