/*
 * Wraps a reply that carries the latest order details: a status, an error text and a raw List of
 * orders. The class only stores and returns them and does not check how the three fields relate.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

/**
 * 最新一个订单明细包装实体类
 */
public class OrderLastWhithGlobal {
	private String error;//错误
	private List orderLastes;//订单列表
	private String status;//状态

	public String getError() {
		return this.error;
	}

	public List getOrderLastes() {
		return this.orderLastes;
	}

	public String getStatus() {
		return this.status;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setOrderLastes(List orderLastes) {
		this.orderLastes = orderLastes;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
