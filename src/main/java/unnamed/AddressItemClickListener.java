/*
 * Returns the tapped address to the caller when the address list is in choose mode. The item at
 * the clicked position goes into the result Intent, and the list activity then finishes. Outside
 * choose mode a tap does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.fenvero.microearn.activity.mall.MallPostAddressListActivity;

import java.io.Serializable;

/**
 * 
 * <p> 收货地址点击事件 </p>
 */
public class AddressItemClickListener implements OnItemClickListener{
	
	final MallPostAddressListActivity activity; 
	
	public AddressItemClickListener(MallPostAddressListActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	  if (MallPostAddressListActivity.isChooseAddress(activity)) {
	    Intent data = new Intent();
	    // position indexes the activity's address list directly, so that list must back the
	    // ListView in the same order. The element must be Serializable, or the cast throws
	    // ClassCastException.
	    data.putExtra("address", (Serializable)MallPostAddressListActivity.getAddressList(activity).get(position));
	    activity.setResult(Activity.RESULT_OK, data);
	    activity.finish();
	  }
	}
	  
}
