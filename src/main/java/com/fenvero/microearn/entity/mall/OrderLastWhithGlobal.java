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

	public void setError(String paramString) {
		this.error = paramString;
	}

	public void setOrderLastes(List paramList) {
		this.orderLastes = paramList;
	}

	public void setStatus(String paramString) {
		this.status = paramString;
	}

}
