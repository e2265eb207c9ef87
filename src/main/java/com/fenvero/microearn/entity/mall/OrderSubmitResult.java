/*
 * Holds an order submission result: status and error strings plus an id, all null until their
 * setters are called.
 */
package com.fenvero.microearn.entity.mall;

public class OrderSubmitResult {
	private String status;
	private String error;
	private String id;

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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
