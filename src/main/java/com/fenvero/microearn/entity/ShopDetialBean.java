package com.fenvero.microearn.entity;

/**
 * Details of one shop, together with the status and error of the response that carried them. Every
 * field, counts and times included, is text, so parse before comparing or doing arithmetic.
 */
public class ShopDetialBean {
	private String addr;
	private String bhEnd;
	private String bhStart;
	private String createTime;
	private String error;
	private String favCount;
	private String logo;
	private String name;
	private String proCount;
	private String status;

	public String getAddr() {
		return this.addr;
	}

	public String getBhEnd() {
		return this.bhEnd;
	}

	public String getBhStart() {
		return this.bhStart;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public String getError() {
		return this.error;
	}

	public String getFavCount() {
		return this.favCount;
	}

	public String getLogo() {
		return this.logo;
	}

	public String getName() {
		return this.name;
	}

	public String getProCount() {
		return this.proCount;
	}

	public String getStatus() {
		return this.status;
	}

	public void setAddr(String paramString) {
		this.addr = paramString;
	}

	public void setBhEnd(String paramString) {
		this.bhEnd = paramString;
	}

	public void setBhStart(String paramString) {
		this.bhStart = paramString;
	}

	public void setCreateTime(String paramString) {
		this.createTime = paramString;
	}

	public void setError(String paramString) {
		this.error = paramString;
	}

	public void setFavCount(String paramString) {
		this.favCount = paramString;
	}

	public void setLogo(String paramString) {
		this.logo = paramString;
	}

	public void setName(String paramString) {
		this.name = paramString;
	}

	public void setProCount(String paramString) {
		this.proCount = paramString;
	}

	public void setStatus(String paramString) {
		this.status = paramString;
	}
}
