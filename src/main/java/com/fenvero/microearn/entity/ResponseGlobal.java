/*
 * Holds the global part of a response as status, error, text and token strings with plain getters
 * and setters. ValidateCode extends it to add a code field.
 */
package com.fenvero.microearn.entity;

/**
 * 响应内容中的global
 */
public class ResponseGlobal {

	private String status;

	private String error;

	private String text;

	private String token;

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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
