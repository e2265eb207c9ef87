/*
 * Shows one withdrawal order, passed as the "WithDrawalList" extra, in the detail views that
 * bindViews looks up before fillData fills them.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.AlipayWithdrawOrderEntity;

import java.text.DecimalFormat;

public class WithDrawalHistoryDetailActivity extends BaseActivity {
	
	private TextView accountView,dateView,orderNumberView,amountView,recordView,moneyView;
	
	
	private void bindViews(){
		accountView = (TextView) findViewById(R.id.txt_exchangedetail_telnumber);
		dateView = (TextView) findViewById(R.id.txt_exchangedetail_data);
		orderNumberView = (TextView) findViewById(R.id.txt_exchangedetail_record);
		amountView = (TextView) findViewById(R.id.txt_exchangedetail_money);
		recordView = (TextView) findViewById(R.id.txt_exchange_record);
		moneyView = (TextView) findViewById(R.id.txt_money);
	}
	

	
	private void fillData(){
		// The extra must be present and must be an AlipayWithdrawOrderEntity, or the cast throws.
		Object obj = getIntent().getExtras().get("WithDrawalList");
		AlipayWithdrawOrderEntity entity = (AlipayWithdrawOrderEntity) obj;
		accountView.setText(entity.getAccount());
		// Keeps only the first ten characters of the date, so the date string must have at least
		// ten.
		dateView.setText(entity.getDate().substring(0, 10));
		orderNumberView.setText(entity.getOrderNumber());
		// Always two decimals and at least one integer digit: "12.5" becomes "12.50" and "0.3"
		// becomes "0.30". parseFloat throws if the amount is not numeric.
		String str="##0.00"; 
		DecimalFormat df = new DecimalFormat(str);
		String payAmount = df.format(Float.parseFloat(entity.getPayAmount()));
		amountView.setText("提现了"+" 支付宝现金"+" " + payAmount +"元");
		String account = entity.getAccount();
		// Characters 4 to 6 are masked, and the account must have at least 7 characters: they
		// become "***", e.g. "13812345678" becomes "1381***5678".
		String username = account.substring(4,7);
		String replaceUsername = account.substring(0, 4) + "***" + account.substring(7);
		recordView.setText(replaceUsername);
		// Uses the same formatted amount as the sentence above, with a currency sign in front.
		moneyView.setText("￥" + payAmount);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exchange_detail);
		getIntent().putExtra("title", "提现详情");
		bindViews();
		fillData();
	}
	
}
