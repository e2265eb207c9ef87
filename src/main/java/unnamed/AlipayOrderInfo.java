/*
 * A plain holder for the five order fields that AlipayParamsBuilder.build writes into the order
 * string. No field is checked or given a default here.
 */
package unnamed;

/**
 * 支付宝订单信息（AlipayActivity 从 Intent 取得）。
 */
public class AlipayOrderInfo {
	private String body;
	private String outTradeNo;
	private String subject;
	private String totalFee;
	/**
	 * Only this field may stay null, because build writes it as an empty quoted value.
	 * StringBuilder would append any other null field as the text "null".
	 */
	private String notifyUrl;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
}
