/*
 * Serializable reply with status, error, a count as text and a raw list, so entries must be cast
 * by the reader.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;
import java.util.List;

public class NearShopListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String status;
	private String error;
	private String count;
	/**
	 * No element type is declared; the list may hold anything the filler puts in it.
	 */
	private List list;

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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
}
