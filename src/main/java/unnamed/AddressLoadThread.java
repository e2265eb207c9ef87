/*
 * Fetches post addresses for a query off the UI thread and hands the result to the list activity's
 * handler as message 201. Start it with start(), not run(), or the request blocks the calling
 * thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MallPostAddressListActivity;
import com.fenvero.microearn.entity.mall.OrderPostAddressWithGlobal;

/**
 * 
 * <p> 地址加载线程 </p>
 */
public class AddressLoadThread extends Thread {
	
	final MallPostAddressListActivity activity; 
	final String query;
	
    public AddressLoadThread(MallPostAddressListActivity activity, String query) {
		this.activity = activity;
		this.query = query;
	}

	public void run() {
    	OrderPostAddressWithGlobal globalWithAddresses = BaseActivity.getRequestor().getOrderPostAddress(query);

    	Message msg = new Message();
    	msg.what = 201;
    	msg.obj = globalWithAddresses;
    	// The receiving handler must dispatch on what 201 and read the OrderPostAddressWithGlobal
    	// from obj.
    	MallPostAddressListActivity.getHandler(activity).sendMessage(msg);
    }
    
  }
