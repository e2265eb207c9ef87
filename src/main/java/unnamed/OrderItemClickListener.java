/*
 * Opens MallOrderDetailActivity for a tapped order, passing it as the serializable "order" extra
 * and starting it with request code 0x871D.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallOrderDetailActivity;
import com.fenvero.microearn.activity.mall.MallOrderListActivity;

import java.io.Serializable;

//订单列表ListView点击监听器
public class OrderItemClickListener implements AdapterView.OnItemClickListener {
	
	private final MallOrderListActivity activity;
	
	public OrderItemClickListener(MallOrderListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MallOrderDetailActivity.class);
		Bundle bundle = new Bundle();
		// position indexes the activity's order list directly, so the list must stay in the same
		// order as the rows shown; a header row would shift it.
		bundle.putSerializable("order", (Serializable) MallOrderListActivity.getOrderList(activity).get(position));
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0x871D);
	}
}
