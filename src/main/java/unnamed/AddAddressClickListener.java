/*
 * Opens the address editor in add mode when the add-address button is tapped. It starts the editor
 * for a result under request code 101, so the outcome arrives in the list activity's
 * onActivityResult with that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenvero.microearn.activity.mall.MallPostAddressListActivity;
import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;

/**
 * 
 * <p> 增加收货地址响应事件  </p>
 */
public class AddAddressClickListener implements OnClickListener {
	
	/**
	 * The owning list activity. It supplies the context for the Intent and also receives the
	 * activity result.
	 */
	final MallPostAddressListActivity activity; 
	
	public AddAddressClickListener(MallPostAddressListActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
	    Intent intent = new Intent(MallPostAddressListActivity.getActivity(activity), MallPostAddressModifyActivity.class);
	    intent.putExtra("isAdd", true);
	    activity.startActivityForResult(intent, 101);
	}
	
}
