/*
 * Holds a commission result made of amount, message and status strings. The XStream alias maps the
 * element name ResponseUserCommissionEntity to this class.
 */
package com.fenvero.microearn.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ResponseUserCommissionEntity")
public class ResponseUserCommissionEntity {
	private String Amount;
	private String Msg;
	private String Status;
	public String getAmount() {
		return Amount;
	}
	public String getMsg() {
		return Msg;
	}
	public String getStatus() {
		return Status;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public void setStatus(String status) {
		Status = status;
	}
}
