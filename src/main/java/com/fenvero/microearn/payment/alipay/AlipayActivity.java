/*
 * Starts an Alipay payment from order fields passed in the launching Intent. onCreate reads the
 * extras. Only when the order number, amount, body and subject are all non-empty does it start an
 * AlipayPayThread on this activity; otherwise it shows a toast and closes. The static getPayParams
 * and getHandler give outside code access to the packed order string and to the AlipayHandler
 * built with this activity.
 */
package com.fenvero.microearn.payment.alipay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import unnamed.AlipayHandler;
import unnamed.AlipayOrderInfo;
import unnamed.AlipayParamsBuilder;
import unnamed.AlipayPayThread;

/**
 * 支付宝支付页面，根据传入的订单信息启动支付
 */
public class AlipayActivity extends FragmentActivity {
	/** 标签 */
	private final String						tag		= "AlipayActivity";

	/** 支付模式 */
	private final int						payMode	= 1;

	private String							body;

	private String							subject;

	private String							outTradeNo;

	private String							totalFee;

	private String							notifyUrl;

	private Handler							handler	= new AlipayHandler(this);

	public static Handler getHandler(AlipayActivity activity) {
		return activity.handler;
	}

	/** 获取支付信息 */
	private void loadOrderExtras() {
		// Each field is null when its extra is absent. notify_url is read but is not checked
		// before payment starts.
		Intent intent = getIntent();
		body = intent.getStringExtra("body");
		subject = intent.getStringExtra("subject");
		outTradeNo = intent.getStringExtra("out_trade_no");
		totalFee = intent.getStringExtra("total_fee");
		notifyUrl = intent.getStringExtra("notify_url");
	}

	/**
	 * 组装支付宝支付信息
	 * 
	 * @return 组装好的支付信息
	 */
	private String buildPayParams() {
		// Copies the five fields into an AlipayOrderInfo and returns whatever
		// AlipayParamsBuilder.build makes of it. No field is checked here, so empty values pass
		// through unchanged.
		String subject = this.subject;
		String body = this.body;
		String price = this.totalFee;
		String orderNo = outTradeNo;
		String notifyUrl = this.notifyUrl;
		AlipayOrderInfo payInfo = new AlipayOrderInfo();
		payInfo.setBody(body);
		payInfo.setOutTradeNo(orderNo);
		payInfo.setSubject(subject);
		payInfo.setTotalFee(price);
		payInfo.setNotifyUrl(notifyUrl);
		return AlipayParamsBuilder.build(payInfo);
	}

	public static String getPayParams(AlipayActivity activity) {
		return activity.buildPayParams();
	}

	/**
	 * 获得调用支付宝的线程
	 * 
	 * @return 调用支付宝的线程
	 */
	private Thread createPayThread() {
		return new AlipayPayThread(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadOrderExtras();
		// 检查订单号、金额、body、subject是否为空
		if (!TextUtils.isEmpty(outTradeNo) && !TextUtils.isEmpty(totalFee) && !TextUtils.isEmpty(body)
				&& !TextUtils.isEmpty(subject)) {
			Thread aliPayThread = createPayThread();
			aliPayThread.start();
		} else {
			Toast.makeText(this, "支付宝订单信息不全，无法启动支付宝支付", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
