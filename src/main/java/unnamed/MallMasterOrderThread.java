/*
 * Worker thread that fetches the last order for the given id through the shared requestor. It
 * posts the order to the fragment's update handler as message 4, which MallMasterHandler passes to
 * onOrderLast without a null check.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MallMasterFragment;
import com.fenvero.microearn.entity.mall.OrderLastWhithGlobal;

public class MallMasterOrderThread extends Thread
{
	final MallMasterFragment fragment;
	final String orderId;
	
	public MallMasterOrderThread(MallMasterFragment arg0, String arg1)
	{
		this.fragment = arg0;
		this.orderId = arg1;
	}
	
	@Override
	public void run()
	{
		OrderLastWhithGlobal orderWithGlobal = BaseFragment.getRequestor().getOrderLast(orderId);
		Message msg = new Message();
		msg.what = 4;
		msg.obj = orderWithGlobal;
		MallMasterFragment.getUpdateHandler(fragment).sendMessage(msg);
	}
}
