/*
 * Shows one withdrawal product passed in the launching intent and lets the user redeem it to an
 * Alipay account. onCreate reads the item, starts a balance query and fills the views. onResult
 * handles that query as task code 17 and enables the exchange button only when the balance covers
 * the price. A tap on the button runs submit, which validates the account and name, disables the
 * button and calls ApiRequests.purchaseProduct. The reply comes back as task code 26: on success
 * the screen closes, and on failure the server error is shown and the button is enabled again.
 * AppUtils.showLoading is called before each request and hidden in onProgress and onResult.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.CashWithdraw;
import com.fenvero.microearn.entity.UserIncome;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.CashWithdrawAnimatorListener;
import unnamed.ResultCallback;
import unnamed.ToastUtil;

//兑换到支付宝的Activity
public class CashWithDrawalToAlipayFragment extends BaseActivity implements View.OnClickListener,
        ResultCallback {


    private TextView exchangedCountView, titleView, moneyView, descriptionView;
    private ImageView productImageView;
    private Button exchangeButton;
    private EditText alipayAccountEdit;
    private EditText accountNameEdit;
    private CashWithdraw withdraw;
    private TextView inventoryView;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Built with this activity during field setup and passed to the slide-in animation in
     * initView.
     */
    Animator.AnimatorListener animatorListener = new CashWithdrawAnimatorListener(this);

    private void initView() {
        exchangedCountView = (TextView) findViewById(
                R.id.txtexchangednum);
        titleView = (TextView) findViewById(R.id.txttitle);
        moneyView = (TextView) findViewById(R.id.txtmoney);
        productImageView = (ImageView) findViewById(R.id.imageView1);
        descriptionView = (TextView) findViewById(R.id.textView3);
        exchangeButton = (Button) findViewById(R.id.btn_exchangedetail_exchange);

        alipayAccountEdit = (EditText) this
                .findViewById(R.id.edt_exchangefrg_telnum);

        //在exchangeButton上播放滑入动画
        YoYo.with(Techniques.SlideInUp).duration(2000).withListener(animatorListener).playOn(exchangeButton);

        accountNameEdit = (EditText) this.findViewById(R.id.EditText01);
        inventoryView = (TextView) this
                .findViewById(R.id.txt_cashwithdrawfrg_productinventory);
    }

    /**
     * 绑定这个activity的view的点击的监听器到当前的Activity
     *
     * @param cashWithDrawalToAlipayFragment
     */
    public static void bindListeners(CashWithDrawalToAlipayFragment cashWithDrawalToAlipayFragment) {
        cashWithDrawalToAlipayFragment.setExchangeClickListener();
    }

    private void setExchangeClickListener() {
        exchangeButton.setOnClickListener(this);
    }

    private void showData() {

        // Needs withdraw, which onCreate reads from the intent before calling showData.
        exchangedCountView.setText("已兑换：" + withdraw.getExchangeCount());
        moneyView.setText(withdraw.getName());
        // The title shows prodContent as a price in yuan, while moneyView shows the item's name.
        titleView.setText("￥" + withdraw.getProdContent() + "元");

        imageLoader.displayImage(withdraw.getImageUrl(),
                productImageView);

        descriptionView.setText(withdraw.getDescription());
        inventoryView.setText("库存：" + withdraw.getCurrentInventory());

    }

    private void submit() {

        String alipayAccount = alipayAccountEdit.getText().toString();
        if (TextUtils.isEmpty(alipayAccount)) {
            Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT)
                    .show();
        } else {
            boolean flag = false;
            // The account is accepted only if AppUtils treats it as a valid phone number or a
            // valid email address.
            if (AppUtils.isValidPhone(alipayAccount)
                    || AppUtils.isValidEmail(alipayAccount)) {
                flag = true;
            }
            if (!flag) {
                Toast.makeText(this, "支付宝账号只能是邮箱或者手机号码",
                        Toast.LENGTH_LONG).show();
            } else {
                String accountName = accountNameEdit.getText().toString();
                if (TextUtils.isEmpty(accountName)) {
                    Toast.makeText(this, "请输入账户姓名",
                            Toast.LENGTH_SHORT).show();
                } else {

                    // The button is disabled before sending to block repeat submissions; it is
                    // enabled again only on a failed task 26 reply.
                    exchangeButton.setEnabled(false);

                    AppUtils.showLoading(this, "正在请求提现,请稍候");
                    ApiRequests.purchaseProduct(
                            this, this,
                            withdraw.getId(), accountName, alipayAccount);
                }
            }
        }
    }

    @Override
    public void onProgress(int taskCode, int percent) {
        AppUtils.hideLoading();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int taskCode, Object o) {
        // 隐藏进度条
        AppUtils.hideLoading();

        if (o == null) {
            Toast.makeText(this, "解析数据失败", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap dataMap = (HashMap) o;
        String status = (String) dataMap.get("status");
        String error = (String) dataMap.get("error");

        // Task code 26 is handled as the withdrawal application reply and 17 as the balance query
        // reply; other codes are ignored.
        if (taskCode == 26) {
            if ("1".equals(status)) {
                // 申请成功
                Toast.makeText(this, "申请成功，请等待审核",
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, error,
                        Toast.LENGTH_LONG).show();
                exchangeButton.setEnabled(true);
            }
        } else if (taskCode == 17) {
            UserIncome income = (UserIncome) dataMap.get("entity");
            // 判断非空
            if (income == null || withdraw.getProdContent() == null) {
                ToastUtil.showToast(this, "获取余额信息失败,请稍后重试");
                finish();
                return;
            }

            // 将余额和价格转换
            int leftMoney = AppUtils.parseIntSafe(income.getAmount());
            int pointsNewNum = AppUtils.parseIntSafe(withdraw.getProdContent());
            if (leftMoney >= pointsNewNum) {
                exchangeButton.setEnabled(true);
            } else {
                //余额不足无法兑换
                exchangeButton.setBackgroundResource(R.drawable.frg_notexchange_btn);
                exchangeButton.setTextColor(getResources().getColor(R.color.transportblack));
                exchangeButton.setText("当前余额不足,无法兑换");
                exchangeButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exchangedetail_exchange:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cash_withdraw_to_alipay);

        // The launching intent must carry extras with a Serializable "entity", or this line
        // throws.
        withdraw = (CashWithdraw) this.getIntent().getExtras()
                .getSerializable("entity");

        this.getIntent().putExtra("title", "兑换详情");

        // 查询用户的账户余额
        AppUtils.showLoading(this, "正在查询您的账户余额,请稍候");
        // The reply is handled in onResult, which uses exchangeButton (set in initView) and
        // withdraw (read above).
        ApiRequests.fetchMessages(this, this);

        initView();
        showData();

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
