/*
 * Handles the server's answer to a pay-order request. On code 200 it hides the progress view and
 * checks the answer. If the order data is complete, it builds the payment intent kept on the
 * activity and starts payment with the selected pay type. A missing answer, a failing status or
 * incomplete order data each end in a short toast instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.PaymentChooseActivity;
import com.fenvero.microearn.entity.OrderPayData;
import com.fenvero.microearn.entity.OrderPayDataWithGlobal;

/**
 * 支付订单请求结果处理器
 *
 */
public class PaymentResultHandler extends Handler
{

    final PaymentChooseActivity activity;

    public PaymentResultHandler(PaymentChooseActivity paymentChooseActivity)
    {
        activity = paymentChooseActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 200:
                // The progress view is hidden before any check, so every code-200 answer ends the
                // loading state; other codes leave it as it is.
                PaymentChooseActivity.getLoadingProgress(activity).setVisibility(View.GONE);

                OrderPayDataWithGlobal payData = (OrderPayDataWithGlobal) msg.obj;
                if (payData != null)
                {
                    // Status "1" marks success; any other status shows the server's error text
                    // appended to the generic failure message.
                    if ("1".equals(payData.getStatus()))
                    {
                        // A status of "1" is expected to come with order data, because its fields
                        // are read without a null check.
                        OrderPayData tempData = payData.getOrderPayData();
                        // Amount, order number and subject are all required; notify_url is passed
                        // along even when empty.
                        if (!TextUtils.isEmpty(tempData.getAmount()) && !TextUtils.isEmpty(tempData.getOrderno())
                                && !TextUtils.isEmpty(tempData.getSubject()))
                        {
                            // A new intent replaces any earlier one on each complete answer, so
                            // extras from a previous order do not carry over.
                            PaymentChooseActivity.setPayIntent(activity, new Intent());
                            // The body extra is a fixed order description, while the other extras
                            // come from the server's order data.
                            PaymentChooseActivity.getPayIntent(activity).putExtra("body", "锁屏微赚订单");
                            PaymentChooseActivity.getPayIntent(activity).putExtra("subject", tempData.getSubject());
                            PaymentChooseActivity.getPayIntent(activity).putExtra("out_trade_no", tempData.getOrderno());
                            PaymentChooseActivity.getPayIntent(activity).putExtra("total_fee", tempData.getAmount());
                            PaymentChooseActivity.getPayIntent(activity).putExtra("notify_url", tempData.getNotifyurl());
                            // If no payment type has been chosen yet, the intent is kept on the
                            // activity but payment is not started here.
                            if (PaymentChooseActivity.isPaymentSelected(activity))
                            {
                                PaymentChooseActivity.startPayment(activity, PaymentChooseActivity.getSelectedPayType(activity), PaymentChooseActivity.getPayIntent(activity));
                            }
                        } else
                        {
                            Toast.makeText(PaymentChooseActivity.getHostActivity(activity), "服务器返回的订单数据不全，无法支付", Toast.LENGTH_SHORT).show();
                        }
                    } else
                    {
                        Toast.makeText(PaymentChooseActivity.getHostActivity(activity), "请求数据失败！" + payData.getError(), Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    Toast.makeText(PaymentChooseActivity.getHostActivity(activity), "请求数据失败！", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
}
