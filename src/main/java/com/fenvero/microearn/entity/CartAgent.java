/*
 * Wraps an Agent as a cart row and fixes the inherited type field to 1.
 */
package com.fenvero.microearn.entity;

import com.fenvero.microearn.entity.mall.Agent;

/**
 * Store header row of the cart (type 1).
 */
public class CartAgent extends CartItem {
	private Agent agent;

	public CartAgent(Agent agent) {
		this.agent = agent;
		type = 1;
	}

	public Agent getAgent() {
		return agent;
	}
}
