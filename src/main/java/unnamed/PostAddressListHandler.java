/*
 * Handles code 201 carrying an OrderPostAddressWithGlobal. It hides the progress bar and, on
 * status "1", stores the addresses in the activity and installs a new PostAddressAdapter over that
 * stored list. A null result shows a parse-error toast. Any other status changes nothing more.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallPostAddressListActivity;
import com.fenvero.microearn.entity.mall.OrderPostAddressWithGlobal;

public class PostAddressListHandler extends Handler {

  public PostAddressListHandler(MallPostAddressListActivity activity) {
    this.activity = activity;
  }

  final MallPostAddressListActivity activity;

  public void handleMessage(Message msg) {

    super.handleMessage(msg);
    switch (msg.what) {
      case (201):
        MallPostAddressListActivity.getProgressBar(activity).setVisibility(View.GONE);
        OrderPostAddressWithGlobal result = (OrderPostAddressWithGlobal) msg.obj;
        if (result != null) {

          // Comparing as "1".equals(...) tolerates a null status.
          if ("1".equals(result.getStatus())) {
            MallPostAddressListActivity.setAddressList(activity,result.getAddresses());
            // The adapter receives the list read back from the activity, so the adapter and the
            // activity share one list.
            MallPostAddressListActivity.getListView(activity).setAdapter(new PostAddressAdapter(activity,MallPostAddressListActivity.getActivity(activity), MallPostAddressListActivity.getAddressList(activity)));
          }

        } else {
          Toast.makeText(MallPostAddressListActivity.getActivity(activity), "解析服务器数据出错", Toast.LENGTH_SHORT).show();
        }
        break;
    }

  }
}
