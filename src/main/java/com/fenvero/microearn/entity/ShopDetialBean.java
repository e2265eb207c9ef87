/*
 * Carries one shop's details, together with the status and error of the response they came in, all
 * as strings.
 */
package com.fenvero.microearn.entity;

public class ShopDetialBean {
	private String addr;
	/**
	 * bhStart and bhEnd are plain strings, with no format check and no check on their order.
	 */
	private String bhEnd;
	private String bhStart;
	private String createTime;
	private String error;
	/**
	 * favCount and proCount are counts kept as text. They must be parsed before any arithmetic,
	 * and Integer.parseInt throws on null or on input that is not digits.
	 */
	private String favCount;
	private String logo;
	private String name;
	private String proCount;
	/**
	 * status and error are independent fields; nothing here ties a status value to a non-empty
	 * error.
	 */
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

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setBhEnd(String bhEnd) {
		this.bhEnd = bhEnd;
	}

	public void setBhStart(String bhStart) {
		this.bhStart = bhStart;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setFavCount(String favCount) {
		this.favCount = favCount;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProCount(String proCount) {
		this.proCount = proCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
