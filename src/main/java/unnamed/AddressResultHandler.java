/*
 * Turns result messages for the address-edit screen into UI changes, running on the looper of the
 * thread that built it. Code 0xc9 carries the ResponseGlobal posted by AddressSaveThread and
 * chooses between closing the screen with a result and showing a toast. Code 205 carries another
 * ResponseGlobal and only closes the screen. Any other code is ignored, and every branch acts on
 * the one activity fixed at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

public class AddressResultHandler
        extends Handler {

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 0xc9 is 201, the same code AddressSaveThread puts on its message, so the two values
            // must change together.
            case 0xc9:
                // The progress bar hides on success and on failure alike.
                MallPostAddressModifyActivity.getProgressBar(activity).setVisibility(View.GONE);
                // msg.obj is cast without a type check, so whoever sends this code must put a
                // ResponseGlobal or null there.
                ResponseGlobal response = (ResponseGlobal) msg.obj;
                if (response != null) {
                    // Status "1" is success: RESULT_OK is returned with result=success and
                    // the screen closes. Any other status shows one toast, and a null response
                    // shows a different one.
                    if ("1".equals(response.getStatus())) {
                        Intent intent = new Intent();
                        intent.putExtra("result", "success");
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        Toast.makeText(MallPostAddressModifyActivity.getActivity(activity), "\u65b0\u589e\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MallPostAddressModifyActivity.getActivity(activity), "\u89e3\u6790\u670d\u52a1\u5668\u6570\u636e\u51fa\u9519", Toast.LENGTH_SHORT).show();
                }
                break;

            // This path leaves the progress bar alone, sets no result and shows no toast; it
            // finishes the screen only when the status is "1", and every other outcome is silent.
            case 205:

                ResponseGlobal result = (ResponseGlobal) msg.obj;
                if (result != null && result.getStatus().equals("1"))
                    activity.finish();
                break;
            default:
                break;
        }
    }

    public AddressResultHandler(MallPostAddressModifyActivity mallpostaddressmodifyactivity) {
        super();
        this.activity = mallpostaddressmodifyactivity;

    }

    /**
     * Every branch reads the progress bar, context and result through this one activity.
     */
    final MallPostAddressModifyActivity activity;
}
