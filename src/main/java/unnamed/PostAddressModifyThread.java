/*
 * Sends an address change through the requestor's generic action call off the main thread. The
 * ResponseGlobal is posted as message code 205 to MallPostAddressModifyActivity's handler.
 * requestParam is passed through unchanged, so the caller builds the whole request.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;
import com.fenvero.microearn.entity.ResponseGlobal;

public class PostAddressModifyThread extends Thread {

  public PostAddressModifyThread(MallPostAddressModifyActivity activity, String requestParam) {
    this.activity = activity;
    this.requestParam = requestParam;
  }

  final String requestParam;
  final MallPostAddressModifyActivity activity;

  public void run() {
    ResponseGlobal result = BaseActivity.getRequestor().sendGenericAction(requestParam);
    Message msg = new Message();
    msg.what = 205;
    msg.obj = result;
    MallPostAddressModifyActivity.getHandler(activity).sendMessage(msg);
  }

}
