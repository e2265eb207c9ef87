/*
 * Pairs one OrderPostAddress with a raw List held in a field named Order, the same name as the
 * class. No constructor is declared, so both fields start null and are filled through the setters.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

public class Order {

	private OrderPostAddress Address;
	private List Order;

	public OrderPostAddress getAddress() {
		return Address;
	}

	public List getOrder() {
		return Order;
	}

	public void setAddress(OrderPostAddress address) {
		Address = address;
	}

	public void setOrder(List order) {
		Order = order;
	}
}
