/*
 * Runs one generic request off the calling thread with the string given at construction, then
 * posts the ResponseGlobal as-is to the activity's handler under code 0xc9.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

public class AddressSaveThread extends Thread {

    public void run() {
        ResponseGlobal response = BaseActivity.getRequestor().sendGenericAction(requestData);
        Message msg = new Message();
        // Must match the 0xc9 case in AddressResultHandler, which hides the progress bar and reads
        // msg.obj.
        msg.what = 0xc9;
        msg.obj = response;
        MallPostAddressModifyActivity.getHandler(activity).sendMessage(msg);
    }

    public AddressSaveThread(MallPostAddressModifyActivity mallpostaddressmodifyactivity, String s) {
        super();
        this.activity = mallpostaddressmodifyactivity;

        requestData = s;
    }

    final MallPostAddressModifyActivity activity;
    final String requestData;

}
