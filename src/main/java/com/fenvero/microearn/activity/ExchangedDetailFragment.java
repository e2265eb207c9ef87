/*
 * Shows one mobile-recharge product taken from the launching Intent's "entity" extra and lets the
 * user submit an exchange of it to a phone number. onCreate shows a loading dialog and calls
 * ApiRequests.fetchMessages, then initViews and bindProductData fill the screen. Replies come back
 * through onResult, keyed by an int type. A type 17 reply carries the balance and enables or
 * disables the exchange button by comparing it with the product's content value. A type 9 reply
 * reports the submission result; the button is disabled on each click and re-enabled only when
 * that reply fails.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.MobileRechargeProductEntity;
import com.fenvero.microearn.entity.UserIncome;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.ExchangedDetailAnimatorListener;
import unnamed.ResultCallback;
import unnamed.ToastUtil;

public class ExchangedDetailFragment extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	// 充值商品实体类
	private MobileRechargeProductEntity product;
	private EditText phoneEditText;
	private TextView moneyText;

	private TextView titleText;
	private TextView exchangedCountText;
	private TextView descriptionText;
	private Button exchangeButton;
	private TextView inventoryText;
	private ImageView productImage;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Built with this activity and attached to the button's slide-in animation in initViews; what
	 * happens when the animation ends is decided inside ExchangedDetailAnimatorListener.
	 */
	Animator.AnimatorListener exchangeAnimListener = new ExchangedDetailAnimatorListener(
			this);

	private void initViews() {
		exchangedCountText = (TextView) findViewById(R.id.txtexchangednum);
		titleText = (TextView) findViewById(R.id.txttitle);
		moneyText = (TextView) findViewById(R.id.txtmoney);
		productImage = (ImageView) findViewById(R.id.imageView1);
		inventoryText = (TextView) findViewById(R.id.txt_exchangedetail_productinventory);
		descriptionText = (TextView) findViewById(R.id.textView3);
		exchangeButton = (Button) findViewById(R.id.btn_exchangedetail_exchange);
		phoneEditText = (EditText) findViewById(R.id.edt_exchangefrg_telnum);
		// Prefilled with the phone stored for the user; the field stays editable, and its text at
		// click time is what gets submitted.
		phoneEditText.setText(AppUtils.getUserPhone(this));

		// 添加兑换按钮动画
		YoYo.with(Techniques.SlideInUp).duration(2000)
				.withListener(exchangeAnimListener).playOn(exchangeButton);
	}

	/**
	 * Static entry to the private setClickListeners. onCreate never calls it, so the exchange
	 * button has no click listener until outside code calls this with the activity.
	 */
	public static void bindListeners(ExchangedDetailFragment frag) {
		frag.setClickListeners();
	}

	private void setClickListeners() {
		exchangeButton.setOnClickListener(this);
	}

	/**
	 * Requires product to be set, which onCreate does first. prodContent is rendered as a yuan
	 * amount, so "10" becomes ￥10元.
	 */
	private void bindProductData() {
		exchangedCountText.setText("已兑换：" + product.getExchangeCount());
		moneyText.setText(product.getName());
		titleText.setText("￥" + product.getProdContent() + "元");
		imageLoader.displayImage(product.getImageUrl(), productImage);
		descriptionText.setText(product.getDescription());
		// 库存
		inventoryText.setText("库存：" + product.getCurrentInventory());
	}

	private void submitExchange() {
		AppUtils.showLoading(this, "正在请求话费充值,请稍候");
		// 发送兑换记录
		ApiRequests.queryRechargeProducts(this, this,
				phoneEditText.getText().toString(), "广东省", product.getId());
	}

	@Override
	public void onProgress(int type, int figure) {
		// A progress callback only closes the dialog; no progress value is shown.
		AppUtils.dismissLoading();
	}

	@Override
	public void onResult(int type, Object result) {
		AppUtils.dismissLoading();
		// A null result is treated as a parse failure, and the button state is left unchanged.
		if (result == null) {
			Toast.makeText(this, "解析数据失败", 2000).show();
		} else {
			// Assumes a map whose "status" and "error" values are Strings; any other value type
			// throws ClassCastException on the casts below.
			HashMap<String, Object> data = (HashMap<String, Object>) result;

			String status = (String) data.get("status");
			String error = (String) data.get("error");
			switch (type) {
			case 9:
				if ("1".equals(status)) {
					Toast.makeText(this, "申请成功，请等待审核", 2000).show();
					finish();
				} else {
					// The server's error text is shown, and the button that onClick disabled is
					// re-enabled so the user can retry.
					Toast.makeText(this, error, 2000).show();
					exchangeButton.setEnabled(true);
				}
				break;
			case 17: // 获取用户余额
				if ("1".equals(status)) {
					// Made visible on any successful balance reply, including the
					// insufficient-balance case below, which only restyles it.
					exchangeButton.setVisibility(View.VISIBLE);
					UserIncome income = (UserIncome) data.get("entity");
					// Without a balance entity or a product amount there is nothing to compare, so
					// the screen closes instead of guessing.
					if (income == null || product.getProdContent() == null) {
						ToastUtil.showToast(ExchangedDetailFragment.this,
								"获取余额信息失败,请稍后重试");
						ExchangedDetailFragment.this.finish();
						return;
					}
					// Both sides go through AppUtils.toInt. For example, a balance of "25" against
					// a product of "30" gives 25 < 30, so the button is relabelled and disabled; a
					// balance of "30" enables it.
					if (AppUtils.toInt(income.getAmount()) >= AppUtils
							.toInt(product.getProdContent())) {
						exchangeButton.setEnabled(true);
					} else {
						// 余额不足
						exchangeButton.setText("余额不足,无法兑换");
						exchangeButton
								.setBackgroundResource(R.drawable.frg_notexchange_btn);
						exchangeButton
								.setTextColor(getResources().getColor(
										R.color.transportblack));
						exchangeButton.setEnabled(false);
					}
				} else {
					ToastUtil.showToast(ExchangedDetailFragment.this,
							"获取余额信息失败,请稍后重试");
					ExchangedDetailFragment.this.finish();
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_exchangedetail_exchange:
			submitExchange();
			// Disabled right after the request is queued, so repeated taps cannot send a second
			// exchange before a reply.
			exchangeButton.setEnabled(false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_exchangedetail);

		// Requires the Intent to carry extras holding a Serializable "entity"; if there are no
		// extras, getExtras() is null and this line throws.
		product = (MobileRechargeProductEntity) this.getIntent().getExtras()
				.getSerializable("entity");

		getIntent().putExtra("title", "兑换详情");
		AppUtils.showLoading(this, "正在查询您的账户余额,请稍候");
		// The lookup starts before the views are bound; onResult type 17 touches exchangeButton
		// and product, which are both assigned later in this method.
		ApiRequests.fetchMessages(ExchangedDetailFragment.this,
				ExchangedDetailFragment.this);
		initViews();
		bindProductData();

	}
}
