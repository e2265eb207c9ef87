/*
 * Status and error plus one attr string; the attributes arrive as a single unparsed string and are
 * not split here.
 */
package com.fenvero.microearn.entity;


public class CommodityAttributeBean {
	private String status;
	private String error;
	private String attr;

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

	public String getAttr() {
		return attr;
	}

	public void setAttr(String attr) {
		this.attr = attr;
	}
}
