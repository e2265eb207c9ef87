/*
 * Turns an AlipayOrderInfo into quoted key="value" pairs joined by &, in a fixed order, followed
 * by three constant fields.
 */
package unnamed;

/**
 * 组装支付宝移动支付的订单串：key="value" 以 &amp; 连接。
 */
public class AlipayParamsBuilder {

	public static String build(AlipayOrderInfo info) {
		StringBuilder sb = new StringBuilder();
		sb.append("out_trade_no=\"").append(info.getOutTradeNo()).append('"');
		sb.append("&subject=\"").append(info.getSubject()).append('"');
		sb.append("&body=\"").append(info.getBody()).append('"');
		sb.append("&total_fee=\"").append(info.getTotalFee()).append('"');
		// notify_url is the only field checked for null, so an absent notify URL becomes
		// notify_url="".
		sb.append("&notify_url=\"").append(info.getNotifyUrl() == null ? "" : info.getNotifyUrl()).append('"');
		sb.append("&service=\"mobile.securitypay.pay\"");
		sb.append("&payment_type=\"1\"");
		sb.append("&_input_charset=\"utf-8\"");
		return sb.toString();
	}
}
