/*
 * Adds a code string to the status, error, text and token inherited from ResponseGlobal.
 */
package com.fenvero.microearn.entity;

public class ValidateCode extends ResponseGlobal {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
