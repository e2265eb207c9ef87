/*
 * Fetches the order payment data off the UI thread and posts it to the payment activity's handler
 * with what set to 200. The handler tells this reply apart by that code and does any UI work on
 * its own thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.PaymentChooseActivity;
import com.fenvero.microearn.entity.OrderPayDataWithGlobal;

public class PaymentOrderThread extends Thread
{
	final PaymentChooseActivity activity;
	final String requestData;

	public PaymentOrderThread(PaymentChooseActivity paymentchooseactivity, String s)
	{
		super();
		activity = paymentchooseactivity;
		requestData = s;
	}

	public void run()
	{
		OrderPayDataWithGlobal orderpaydatawithglobal = BaseActivity.getRequestor().getOrderPayData(requestData);
		Message message = new Message();
		message.what = 200;
		message.obj = orderpaydatawithglobal;
		PaymentChooseActivity.getMessageHandler(activity).sendMessage(message);
	}

}
