/*
 * Shows one mobile-fee exchange order, passed in the "entity" extra as a
 * MobileRechargeOrderEntity, with its phone number, creation date, product content and price. When
 * the extra is missing, the views keep their layout defaults.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.MobileRechargeOrderEntity;

public class MobileFeeExchangeOrderDetailActivity extends BaseActivity {
	private MobileRechargeOrderEntity order;
	private TextView telNumberText;
	private TextView dataText;
	private TextView recordText;
	private TextView moneyText;
	private TextView exchangeRecordText;
	private TextView moneyTotalText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mobilefee_order_detail);

		// Stored in the intent, where MemberTopFragment's loadTitle reads the "title" extra.
		getIntent().putExtra("title", "兑换详情");

		order = (MobileRechargeOrderEntity) getIntent().getSerializableExtra(
				"entity");
		initViews();
		bindData();
	}

	private void initViews() {
		telNumberText = (TextView) findViewById(R.id.txt_exchangedetail_telnumber);
		dataText = (TextView) findViewById(R.id.txt_exchangedetail_data);
		recordText = (TextView) findViewById(R.id.txt_exchangedetail_record);
		moneyText = (TextView) findViewById(R.id.txt_exchangedetail_money);
		exchangeRecordText = (TextView) findViewById(R.id.txt_exchange_record);
		moneyTotalText = (TextView) findViewById(R.id.txt_money);
	}

	private void bindData() {
		if (order != null) {
			telNumberText.setText(order.getMobilePhoneNumber());
			// Keeps the first ten characters of the creation time; a null value, or one shorter
			// than ten characters, throws.
			dataText.setText(order.getCreateTime().substring(0, 10));
			recordText.setText(order.getProdContent());
			moneyText.setText("提现了 "+"支付宝现金"+order.getProdPrice()+"元");
			moneyTotalText.setText("￥"+order.getProdContent());
		}
	}
}
