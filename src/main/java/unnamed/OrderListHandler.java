/*
 * Applies worker-thread results to the order list on the handler's own thread, dispatching on
 * msg.what. Case 101 takes a fetched page, cases 4 and 5 take AdviceStatus replies from delete and
 * confirm-receipt, and cases 0 to 3 only show toasts. For 4 and 5, msg.arg1 is the row position
 * the request came from. The handler edits the activity's order list at that index and then
 * refreshes the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.entity.AdviceStatus;
import com.fenvero.microearn.entity.Order;
import com.fenvero.microearn.entity.OrderBean;

public class OrderListHandler  extends Handler {
	
	final MallOrderListActivity activity; 

	public OrderListHandler(MallOrderListActivity activity) {
	  this.activity = activity;  
	}
	  
	public void handleMessage(Message msg) {
	  // Any what value without a case is ignored.
	  switch (msg.what) {
	    case 101:
	    	MallOrderListActivity.getProgressBar(this.activity).setVisibility(View.GONE);
	        OrderBean orderBean = (OrderBean)msg.obj;
	        MallOrderListActivity.addOrdersFrom(this.activity, orderBean);
	        break;
	    case 0:
	      Toast.makeText(this.activity, "刷新成功", 
	      Toast.LENGTH_LONG).show();
	      break;
	    case 1:
	      Toast.makeText(this.activity, "没有找到相关订单", 
	      Toast.LENGTH_SHORT).show();
	      break;
	    case 2:
	      MallOrderListActivity.getAdapter(this.activity).notifyDataSetChanged();
	      Toast.makeText(this.activity, "加載成功", 
	    		  Toast.LENGTH_SHORT).show();
	      break;
	    case 3:
	      Toast.makeText(this.activity, "没有更多相关订单", 
	      Toast.LENGTH_SHORT).show();
	      break;
	    case 4:
	      AdviceStatus advBean4 = (AdviceStatus)msg.obj;
	      // A null reply shows nothing and changes no order.
	      if (advBean4 !=null)
	      {
	    	String msg4 = "";
	        // The status string must parse as an integer, or Integer.parseInt throws
	        // NumberFormatException. A code other than 1, 0 or -1 leaves msg4 empty.
	        switch (Integer.parseInt(advBean4.getStatus()))
	        {
	        case 1:
	          msg4 = "删除成功";
	          // A negative arg1 skips the removal but still refreshes. With arg1 2, the third
	          // order is removed and the rows below shift up one position.
	          if (msg.arg1>-1)
	            MallOrderListActivity.getOrderList(this.activity).remove(msg.arg1);
	          MallOrderListActivity.getAdapter(this.activity).notifyDataSetChanged();
	          break;
	        case 0:
	          msg4 = "删除失败,未找到该产品";
	          break;
	        case -1:
	          msg4 = "删除失败";
	        }
	        this.activity.showToast(msg4);
	      }
	      break;
	    case 5:
	      AdviceStatus advBean5 = (AdviceStatus)msg.obj;
	      if (advBean5 !=null)
	      {
	        switch (Integer.parseInt(advBean5.getStatus()))
	        {
	        case -1:
	        	this.activity.showToast("操作失败");
	            break;
	        case 0:
	        	this.activity.showToast("操作失败,未找到该产品");
	            break;
	        case 1:
	        	if (msg.arg1 > -1) {
	        		((Order)MallOrderListActivity.getOrderList(this.activity).get(msg.arg1)).setStatus(9);
	        		this.activity.showToast("操作成功");
	        	} else {
	        		this.activity.showToast("未找到该订单请重新选择");
	        	}
	        	MallOrderListActivity.getAdapter(this.activity).notifyDataSetChanged();
	        	break;
	        }
	      }
	      break;
	  }
	}
	
}
