/*
 * Pairs a count, kept as a string, with a raw list of orders; nothing ties count to the list's
 * size.
 */
package com.fenvero.microearn.entity;

import java.util.List;

public class OrderBean {
	private String count;
	private List orderList;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List getOrderList() {
		return orderList;
	}

	public void setOrderList(List orderList) {
		this.orderList = orderList;
	}

}
