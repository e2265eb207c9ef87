/*
 * Loads one page of orders off the UI thread, using the activity's page index, page size and
 * status filter. It posts the OrderBean to the activity's handler as message 101, where
 * OrderListHandler hides the progress bar and adds the orders.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.entity.OrderBean;

public class OrderFetchThread extends Thread{
	
  final MallOrderListActivity activity;     

  public OrderFetchThread(MallOrderListActivity paramOrderActivity) {
    this. activity = paramOrderActivity;
  }
  
  public void run() {
    // Page index and page size are sent as strings; for example, page 2 of size 10 becomes "2" and
    // "10".
    OrderBean o = MallOrderListActivity.getRequestManager(activity)
    		.queryOrders("" + MallOrderListActivity.getPageIndex(activity), "" + MallOrderListActivity.getPageSize(activity), MallOrderListActivity.getStatus(activity));
    Message msg = new Message();
    msg.what = 101;
    msg.obj = o;
    MallOrderListActivity.getHandler(activity).sendMessage(msg);
  }
}
