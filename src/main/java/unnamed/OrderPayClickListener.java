/*
 * Pay button handler: it opens PaymentChooseActivity for the current order, passing the order's
 * getNo value as "orderId" with "isStartedForPay" true, and expects the outcome under request code
 * 201.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.PaymentChooseActivity;
import com.fenvero.microearn.activity.mall.MallOrderDetailActivity;

public class OrderPayClickListener implements View.OnClickListener {
	private final MallOrderDetailActivity activity;
	
	public OrderPayClickListener(MallOrderDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PaymentChooseActivity.class);
		intent.putExtra("orderId", MallOrderDetailActivity.getOrder(activity).getNo());
		intent.putExtra("isStartedForPay", true);
		activity.startActivityForResult(intent, 201);
	}
}
