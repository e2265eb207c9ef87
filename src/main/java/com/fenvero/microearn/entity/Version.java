/*
 * Holds one version record as strings: version code, type, issue time, download address and update
 * notes. It is Serializable with a fixed serialVersionUID, so it can be passed or stored in
 * serialized form.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

public class Version implements Serializable {

	private static final long serialVersionUID = -1833704059358340279L;

	private String downloadurl;

	private String id;

	private String issuetime;

	private String type;

	private String updaterecord;

	/**
	 * vercode is a string, so comparing two versions needs parsing first. Comparing the text
	 * directly puts 10 before 9.
	 */
	private String vercode;

	public String getDownloadurl() {
		return downloadurl;
	}

	public String getId() {
		return id;
	}

	public String getIssuetime() {
		return issuetime;
	}

	public String getType() {
		return type;
	}

	public String getUpdaterecord() {
		return updaterecord;
	}

	public String getVercode() {
		return vercode;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIssuetime(String issuetime) {
		this.issuetime = issuetime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdaterecord(String updaterecord) {
		this.updaterecord = updaterecord;
	}

	public void setVercode(String vercode) {
		this.vercode = vercode;
	}

}
