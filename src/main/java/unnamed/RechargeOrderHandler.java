/*
 * Turns a newly created recharge order into a payment launch. For what 101 it checks the server
 * status and the required order fields, then starts the payment activity for a result. Every
 * failure is reported by toast and stops the flow.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.MemberAcountRechangeActivity;
import com.fenvero.microearn.entity.OrderPayData;
import com.fenvero.microearn.entity.OrderPayDataWithGlobal;
import com.fenvero.microearn.payment.alipay.AlipayActivity;

/**
 * 充值订单Handler对象
 * 
 */
public class RechargeOrderHandler extends Handler {
	final MemberAcountRechangeActivity activity;

	public RechargeOrderHandler(MemberAcountRechangeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 101:// 创建订单成功
			MemberAcountRechangeActivity.getProgressBar(activity).setVisibility(View.GONE);
			// A null obj means the reply could not be parsed; the outer else handles that case.
			OrderPayDataWithGlobal orderPayDataWithGlobal = (OrderPayDataWithGlobal) msg.obj;
			if (orderPayDataWithGlobal != null) {
				if ("1".equals(orderPayDataWithGlobal.getStatus())) {
					OrderPayData orderPayData = orderPayDataWithGlobal
							.getOrderPayData();
					// Amount, order number and subject must all be non-empty to pay. The notify
					// URL is passed on without any check.
					if (TextUtils.isEmpty(orderPayData.getAmount())
							|| TextUtils.isEmpty(orderPayData.getOrderno())
							|| TextUtils.isEmpty(orderPayData.getSubject())) {
						Toast.makeText(
								MemberAcountRechangeActivity.getHostActivity(activity),
								"服务器返回的订单数据不全，无法支付",
								Toast.LENGTH_SHORT).show();
						return;
					}

					Intent intent = new Intent(MemberAcountRechangeActivity.getHostActivity(activity),
							AlipayActivity.class);
					intent.putExtra("body", "充值订单");
					intent.putExtra("subject", orderPayData.getSubject());
					intent.putExtra("out_trade_no", orderPayData.getOrderno());
					// total_fee carries the amount string exactly as the server sent it.
					intent.putExtra("total_fee", orderPayData.getAmount());
					intent.putExtra("notify_url", orderPayData.getNotifyurl());
					// The platform returns the payment result to this activity's onActivityResult
					// with request code 201.
					activity.startActivityForResult(intent,
							201);// 请求支付
				} else {
					Toast.makeText(MemberAcountRechangeActivity.getHostActivity(activity),
							"status=" + orderPayDataWithGlobal.getStatus(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MemberAcountRechangeActivity.getHostActivity(activity),
						"服务器返回数据无法解析", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
