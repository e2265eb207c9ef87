/*
 * Wraps an OrderPayData with the status and error strings that come with it. orderPayData stays
 * null until it is set, so readers should check it first.
 */
package com.fenvero.microearn.entity;

public class OrderPayDataWithGlobal {
	private String error;
	private OrderPayData orderPayData;
	private String status;
	public String getError() {
		return error;
	}
	public OrderPayData getOrderPayData() {
		return orderPayData;
	}
	public String getStatus() {
		return status;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setOrderPayData(OrderPayData orderPayData) {
		this.orderPayData = orderPayData;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
