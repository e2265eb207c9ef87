/*
 * Upload reply with status, error and the url of the stored file; status is a string here.
 */
package com.fenvero.microearn.entity;

public class FileUpload {
	private String status;
	private String error;
	private String url;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
