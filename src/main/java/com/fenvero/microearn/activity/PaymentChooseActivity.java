/*
 * Lets the user choose how to pay for one order, after fetching payment data from the server.
 * onCreate reads the order id and type; when the screen is started for payment, it checks the
 * login token and starts a PaymentOrderThread carrying a signed XML request. A click on any of the
 * three pay rows records the chosen PayType; while payIntent is still null the click repeats that
 * request, and otherwise it hands payIntent to dispatchPayment. The Alipay path answers in
 * onActivityResult and the account-balance path in onResult; both close the screen with RESULT_OK
 * and a "result" extra of "success". The static accessors give classes outside the activity read
 * and write access to its private state.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;
import com.fenvero.microearn.payment.alipay.AlipayActivity;

import java.util.Map;

import unnamed.PaymentOrderThread;
import unnamed.PaymentResultHandler;
import unnamed.ApiRequests;
import unnamed.ResultCallback;
import unnamed.AppUtils;
import unnamed.AppLogger;
import unnamed.Md5Util;

/**
 * @Description: 支付方式选择界面
 */
public class PaymentChooseActivity extends BaseActivity implements
        View.OnClickListener, ResultCallback {

    private final int chooseRequestCode = 200;
    /**
     * Request code used when starting AlipayActivity, so that onActivityResult can match the
     * answer and pass a successful result on.
     */
    private final int alipayRequestCode = 201;
    /**
     * onActivityResult treats a successful result under this code the same way as an Alipay
     * success.
     */
    private final int accountRequestCode = 202;
    private Activity hostActivity;

    private String orderId;
    private String orderType;// a travel pay link's order type; shop orders are 4
    private boolean startedForPay = false;// 是否启动Activity时需要选择支付方式

    private ProgressBar loadingProgress;

    private RelativeLayout alipayLayout;
    private RelativeLayout unionPayLayout;
    private Thread requestThread;

    /**
     * Stays null until setPayIntent stores one; while it is null, a pay-row click runs the order
     * request again instead of dispatching.
     */
    private Intent payIntent = null;// 启动支付方式的Intent

    /**
     * Written by every pay-row click together with paymentSelected; outside code reads both
     * through getSelectedPayType and isPaymentSelected.
     */
    private PayType selectedPayType;

    private boolean paymentSelected = false;

    /**
     * Built around this activity and exposed through getMessageHandler, so code outside the class
     * can post to it.
     */
    private Handler messageHandler = new PaymentResultHandler(this);

    private void findViews() {
        loadingProgress = (ProgressBar) findViewById(R.id.pbLoading);
        alipayLayout = (RelativeLayout) findViewById(R.id.rlAlipay);
        unionPayLayout = (RelativeLayout) findViewById(R.id.rlUnionPay);
    }

    private void readIntentExtras() {
        // Later calls use hostActivity as their Context for toasts, preferences and requests.
        hostActivity = this;
        Intent intent = getIntent();
        // Writes the screen title into the launching Intent as its "title" extra.
        intent.putExtra("title", "支付选择");
        startedForPay = intent.getBooleanExtra("isStartedForPay", false);
        orderId = intent.getStringExtra("orderId");
        // A missing or empty "orderType" extra falls back to "4", so the request body never
        // carries an empty Order value.
        orderType = TextUtils.isEmpty(intent.getStringExtra("orderType")) ? "4" : intent.getStringExtra("orderType");
    }

    /**
     * A blank token stops here with a toast, so no request thread starts and the progress bar
     * stays hidden.
     */
    private void checkLoginAndRequest() {
        // 未登录时提示先登录，已登录则发起请求
        if (TextUtils.isEmpty(AppUtils.getToken(hostActivity))) {
            Toast.makeText(hostActivity, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            startRequestIfIdle();
        }
    }

    /**
     * ALIPAY starts AlipayActivity with alipayRequestCode, so its answer reaches onActivityResult,
     * and UNIONPAY does nothing. ACOUNT reads the order number from "out_trade_no", shows the bar
     * and calls ApiRequests.removeById with this activity as the callback; onResult then hides the
     * bar.
     */
    private void dispatchPayment(PayType payType, Intent intent) {
        switch (payType) {
            case ALIPAY:
                intent.setClass(hostActivity, AlipayActivity.class);
                startActivityForResult(intent, alipayRequestCode);
                break;
            case UNIONPAY:// 银联支付暂不处理

                break;
            case ACOUNT:
                String orderId = intent.getStringExtra("out_trade_no");
                loadingProgress.setVisibility(View.VISIBLE);
                ApiRequests.removeById(hostActivity,
                        PaymentChooseActivity.this, orderId);
                break;
            default:
                break;
        }
    }

    private void bindClickListeners() {
        alipayLayout.setOnClickListener(this);
        unionPayLayout.setOnClickListener(this);
        findViewById(R.id.rlPayByAcountMoney).setOnClickListener(this);
    }

    private Thread createRequestThread(String content) {
        return new PaymentOrderThread(this, content);
    }

    /**
     * build xml
     */
    private String buildPaymentRequestXml() {
        // The body must be filled in before signing, because the sign is the MD5 of body.toXML()
        // followed by the global md5 key. The token read from preferences goes into the global
        // part.
        RequestContent content = new RequestContent();
        RequestGlobal global = new RequestGlobal();
        RequestBody body = new RequestBody();
        body.setObject("<Id>" + orderId + "</Id><Order>" + orderType + "</Order>");
        global.setSign(Md5Util.md5(body.toXML() + global.getMd5key()));
        global.setToken(AppUtils.getPref(hostActivity, "token"));
        content.setGlobal(global);
        content.setBody(body);
        return content.toXML();
    }

    private void startRequestIfIdle() {
        // At most one request thread runs at a time: a click while the last thread is still alive
        // is ignored. A finished thread is replaced by a new one, because a Java Thread cannot be
        // started twice.
        if (requestThread == null || !requestThread.isAlive()) {
            requestThread = createRequestThread(buildPaymentRequestXml());

            loadingProgress.setVisibility(View.VISIBLE);
            requestThread.start();
        }
    }

    @Override
    public void onClick(View v) {
        // All three rows follow the same steps; only the PayType they record differs.
        switch (v.getId()) {
            case R.id.rlAlipay:
                selectedPayType = PayType.ALIPAY;
                paymentSelected = true;
                if (payIntent == null) {
                    checkLoginAndRequest();
                } else {
                    dispatchPayment(selectedPayType, payIntent);
                }
                break;
            case R.id.rlUnionPay:
                selectedPayType = PayType.UNIONPAY;
                paymentSelected = true;
                if (payIntent == null) {
                    checkLoginAndRequest();
                } else {
                    dispatchPayment(selectedPayType, payIntent);
                }
                break;
            case R.id.rlPayByAcountMoney:
                selectedPayType = PayType.ACOUNT;
                paymentSelected = true;
                if (payIntent == null) {
                    checkLoginAndRequest();
                } else {
                    dispatchPayment(selectedPayType, payIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();
        setContentView(R.layout.activity_payment_choose);
        findViews();
        bindClickListeners();
        // When started without the isStartedForPay flag, the screen closes at once without setting
        // a result.
        if (startedForPay) {
            checkLoginAndRequest();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, under any request code, cancels and closes this screen.
        // A RESULT_OK whose "result" is not "success" leaves the screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case alipayRequestCode:
                    if (data != null) {
                        String resultStatus = data.getStringExtra("result");
                        if ("success".equals(resultStatus)) {
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                    break;
                case 100:// 成功时不做处理
                    if (data != null) {
                        String resultStatus = data.getStringExtra("result");
                        if ("success".equals(resultStatus)) {

                        }
                    }
                    break;
                case accountRequestCode:// 账户余额抵用
                    if (data != null) {
                        String resultStatus = data.getStringExtra("result");
                        if ("success".equals(resultStatus)) {
                            // 如果支付成功，外层页面可以根据结果来做出相应的响应
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {// 取消设定默认的result为RESULT_CANCELED
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onResult(int action, Object result) {
        // The bar is hidden before the null check, so it also clears when the result is null.
        loadingProgress.setVisibility(View.GONE);

        if (result == null) {
            AppLogger.debug("PaymentChooseActivity", "action：" + action
                    + " 请求接口返回null");
            return;
        }

        Map<?, ?> resultMap = (Map<?, ?>) result;
        String status = (String) resultMap.get("status");
        String error = (String) resultMap.get("error");
        // Only action 38 is acted on. Status "1" closes the screen with the same "success" extra
        // the Alipay path returns; any other status shows the server's error and keeps the screen
        // open.
        if (action == 38) {
            // 使用账户余额抵用
            if ("1".equals(status)) {
                AppLogger.debug("PaymentChooseActivity", "使用账户余额支付成功！");
                Toast.makeText(hostActivity, "支付成功", Toast.LENGTH_SHORT).show();
                Intent data = new Intent();
                data.putExtra("result", "success");
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                AppLogger.debug("PaymentChooseActivity", "使用账户余额支付失败 status ＝ "
                        + status + " ,error = " + error);
                Toast.makeText(hostActivity, error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onProgress(int action, int progress) {
        // Any progress report hides the bar; the progress value itself is never read.
        loadingProgress.setVisibility(View.GONE);
    }

    /**
     * Once outside code stores an Intent here, pay-row clicks dispatch it directly instead of
     * requesting again.
     */
    public static Intent setPayIntent(PaymentChooseActivity activity, Intent intent) {
        activity.payIntent = intent;
        return intent;
    }

    public static Handler getMessageHandler(PaymentChooseActivity activity) {
        return activity.messageHandler;
    }

    public static ProgressBar getLoadingProgress(PaymentChooseActivity activity) {
        return activity.loadingProgress;
    }

    public static Activity getHostActivity(PaymentChooseActivity activity) {
        return activity.hostActivity;
    }

    public static Intent getPayIntent(PaymentChooseActivity activity) {
        return activity.payIntent;
    }

    public static boolean isPaymentSelected(PaymentChooseActivity activity) {
        return activity.paymentSelected;
    }

    public static PayType getSelectedPayType(PaymentChooseActivity activity) {
        return activity.selectedPayType;
    }

    public static void startPayment(PaymentChooseActivity activity,
            PayType payType, Intent intent) {
        // Opens the private dispatch to callers outside the class.
        activity.dispatchPayment(payType, intent);
    }

    public enum PayType
    {
        ALIPAY, UNIONPAY, ACOUNT
    }

}
