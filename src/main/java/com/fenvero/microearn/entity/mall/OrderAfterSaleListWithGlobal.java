/*
 * Bundles the orderAfterSales raw List with count, error and status strings, each set and read on
 * its own. The list is untyped, so readers must cast each element. count is stored independently
 * rather than computed from the list's size.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

public class OrderAfterSaleListWithGlobal {

	private String count;
	private String error;
	private List orderAfterSales;
	private String status;
	
    public OrderAfterSaleListWithGlobal(){
    	
    }

	public String getCount() {
		return count;
	}

	public String getError() {
		return error;
	}

	public List getOrderAfterSales() {
		return orderAfterSales;
	}

	public String getStatus() {
		return status;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setOrderAfterSales(List orderAfterSales) {
		this.orderAfterSales = orderAfterSales;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
}
