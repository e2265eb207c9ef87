/*
 * One SKU key and value pair as strings, Serializable so it can go into Intent extras.
 */
package com.fenvero.microearn.entity.mall;

import java.io.Serializable;

public class CommoditySkuEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String key;
	private String val;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
