/*
 * Groups an order's goods under the agent point they belong to. Goos is a raw List whose element
 * type this class never fixes.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

/**
 * 订单中的代理点实体类
 */
public class OrderAgent {
	private String Agent;//所属代理点
	private List Goos;//订单商品

	public String getAgent() {
		return this.Agent;
	}

	public List getGoos() {
		return this.Goos;
	}

	public void setAgent(String agent) {
		this.Agent = agent;
	}

	public void setGoos(List goos) {
		this.Goos = goos;
	}
}
