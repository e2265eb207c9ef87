/*
 * Handles the order confirm screen's background results on the main thread, keyed by message code,
 * and each handled code first hides the loading bar. Code 201 carries the address list, 202 the
 * order submit result, and 203 the freight response, which is passed to the activity unchanged.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.PaymentChooseActivity;
import com.fenvero.microearn.activity.mall.MallOrderConfirmActivity;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.mall.OrderPostAddress;
import com.fenvero.microearn.entity.mall.OrderPostAddressWithGlobal;
import com.fenvero.microearn.entity.mall.OrderSubmitResult;

public class OrderConfirmHandler extends Handler {
	private final MallOrderConfirmActivity activity;
	
	public OrderConfirmHandler(MallOrderConfirmActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 201:
			MallOrderConfirmActivity.getLoadingBar(activity).setVisibility(View.GONE);
			OrderPostAddressWithGlobal data2 = (OrderPostAddressWithGlobal) msg.obj;
			// Status "1" means success; a null result or any other status leaves the address
			// untouched with no message. The first address in the list becomes the post address.
			if (null != data2 && "1".equals(data2.getStatus())) {
				if (data2.getAddresses() != null && data2.getAddresses().size() > 0) {
					MallOrderConfirmActivity.setPostAddress(activity, (OrderPostAddress) data2.getAddresses().get(0));
					MallOrderConfirmActivity.refreshAddress(activity);
				}else {
					Toast.makeText(MallOrderConfirmActivity.getActivity(activity), "请创建收货地址", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 202:
			MallOrderConfirmActivity.getLoadingBar(activity).setVisibility(View.GONE);
			MallOrderConfirmActivity.setSubmitResult(activity, (OrderSubmitResult) msg.obj);
			if (null != MallOrderConfirmActivity.getSubmitResult(activity)) {
				if ("1".equals(MallOrderConfirmActivity.getSubmitResult(activity).getStatus())) {
					// With pay type 1 the loading bar stays visible while ApiRequests.removeById
					// runs with the new order id. Any other pay type goes to PaymentChooseActivity
					// with request 103 and "isStartedForPay" set.
					if (1 == MallOrderConfirmActivity.getPayType(activity)) {
						MallOrderConfirmActivity.getLoadingBar(activity).setVisibility(View.VISIBLE);
						ApiRequests.removeById(activity, activity, MallOrderConfirmActivity.getSubmitResult(activity).getId());
					} else {
						Toast.makeText(MallOrderConfirmActivity.getActivity(activity), "订单提交成功", Toast.LENGTH_SHORT).show();
						Intent payIntent = new Intent(activity, PaymentChooseActivity.class);
						payIntent.putExtra("orderId", MallOrderConfirmActivity.getSubmitResult(activity).getId());
						payIntent.putExtra("isStartedForPay", true);
						activity.startActivityForResult(payIntent, 103);
					}
					// Caches are cleared on both successful paths, after either the request or the
					// payment screen has been started.
					MallOrderConfirmActivity.clearCachesOf(activity);
				} else {
					// A non-"1" status and a null result get the same failure toast.
					Toast.makeText(MallOrderConfirmActivity.getActivity(activity), "订单提交失败", Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(MallOrderConfirmActivity.getActivity(activity), "订单提交失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case 203:
			MallOrderConfirmActivity.getLoadingBar(activity).setVisibility(View.GONE);
			MallOrderConfirmActivity.dispatchFreightResponse(activity, (ResponseGlobal) msg.obj);
			break;
		default:
			break;
		}
	}
}
