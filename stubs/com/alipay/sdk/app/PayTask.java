// Stand-in for the Alipay payment SDK's PayTask (com.alipay.sdk.app), which can't be had: not the
// real SDK. It always answers unpaid (resultStatus 6001, cancelled) unless a test's own call to
// setPaid(true) switches it; a paid answer also posts the trade status to the order's notify_url,
// as Alipay's server does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
	private static boolean paid;

	/** For tests only: whether the next payments succeed. */
	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}

	/**
	 * Here the activity is ignored and no payment page appears, whereas the real PayTask uses it
	 * to present Alipay's payment screen, and pay waits until the user finishes.
	 */
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		if (!paid) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
		String notifyUrl = value(orderInfo, "notify_url");
		if (notifyUrl != null && notifyUrl.startsWith("http")) {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream()) {
					out.write(("out_trade_no=" + URLEncoder.encode(value(orderInfo, "out_trade_no"), "UTF-8")
							+ "&total_fee=" + URLEncoder.encode(value(orderInfo, "total_fee"), "UTF-8")
							+ "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
				}
				c.getResponseCode();
				c.disconnect();
			} catch (Exception e) {
				return "resultStatus={6002};memo={" + e + "};result={}";
			}
		}
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}

	private static String value(String orderInfo, String key) {
		Matcher m = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo);
		return m.find() ? m.group(1) : null;
	}
}
