/*
 * Carries the fields of a payment order as strings: amount, order number, subject, description and
 * the two callback addresses. Amount is kept as text, so any numeric check or formatting happens
 * outside this class.
 */
package com.fenvero.microearn.entity;

public class OrderPayData {
	/**
	 * No range or format is enforced here; an empty or null amount is stored as given.
	 */
	private String amount;//金额
	private String notifyurl;//通知地址
	private String orderno;//订单号
	private String remark;//商品信息描述
	private String returnurl;//	页面通知地址
	private String subject;//商品标题
	public String getAmount() {
		return amount;
	}
	public String getNotifyurl() {
		return notifyurl;
	}
	public String getOrderno() {
		return orderno;
	}
	public String getRemark() {
		return remark;
	}
	public String getReturnurl() {
		return returnurl;
	}
	public String getSubject() {
		return subject;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}
	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setReturnurl(String returnurl) {
		this.returnurl = returnurl;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
}
