/*
 * Cancel button handler: it opens MallOrderCancelActivity with the current order under "order",
 * started for a result with request code 0x00CA so the detail activity gets the outcome in
 * onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallOrderCancelActivity;
import com.fenvero.microearn.activity.mall.MallOrderDetailActivity;

public class OrderCancelClickListener implements View.OnClickListener {
	
	private final MallOrderDetailActivity activity;
	
	public OrderCancelClickListener(MallOrderDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MallOrderCancelActivity.class);
		intent.putExtra("order", MallOrderDetailActivity.getOrder(activity));
		activity.startActivityForResult(intent, 0x00CA);
	}
}
