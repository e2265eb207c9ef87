/*
 * A bare status and error pair with no payload; the same two fields head the other reply beans
 * here.
 */
package com.fenvero.microearn.entity;

public class AdviceStatus {
	private String status;
	private String error;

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

}
