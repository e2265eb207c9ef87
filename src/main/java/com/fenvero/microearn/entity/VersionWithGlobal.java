/*
 * Pairs a response status and error with a Version object. All three stay null until their setters
 * are called.
 */
package com.fenvero.microearn.entity;

public class VersionWithGlobal {
	private String status;
	private String error;
	private Version version;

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

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

}
