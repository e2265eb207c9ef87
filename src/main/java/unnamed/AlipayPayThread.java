/*
 * Runs the payment call on its own thread, then sends the raw result string as a message with what
 * = 1 to the activity's handler, which parses it.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenvero.microearn.payment.alipay.AlipayActivity;

/**
 * 在后台线程调用支付宝支付，结果串交给 AlipayActivity 的 Handler。
 */
public class AlipayPayThread extends Thread {
	final AlipayActivity activity;

	public AlipayPayThread(AlipayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = new PayTask(activity).pay(AlipayActivity.getPayParams(activity));
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		AlipayActivity.getHandler(activity).sendMessage(msg);
	}
}
