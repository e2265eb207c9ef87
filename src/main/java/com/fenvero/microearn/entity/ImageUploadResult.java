/*
 * Upload reply like FileUpload, but its status is an int, so it is compared as a number, not as
 * the string "1".
 */
package com.fenvero.microearn.entity;

public class ImageUploadResult {
	private int status;
	private String error;
	private String url;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
