/*
 * Pairs a response's status and error strings with a raw list of addresses. The setter keeps the
 * caller's list itself, so later changes to that list show here.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

public class OrderPostAddressWithGlobal {
	private String status;
	private String error;
	private List addresses;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List getAddresses() {
		return addresses;
	}

	public void setAddresses(List addresses) {
		this.addresses = addresses;
	}

}
