/*
 * Nearby shop row, Serializable and mapped by ORMLite, with every column but id a string.
 * Distance, longitude and latitude are text too, so sorting by distance or placing the shop needs
 * parsing.
 */
package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class NearShop implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns id on insert; the class has no accessor for it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String companyName;
	@DatabaseField
	private String createTime;
	@DatabaseField
	private String userId;
	@DatabaseField
	private String region;
	@DatabaseField
	private String telphone;
	/**
	 * Distance is a string, so "10" sorts before "9" unless parsed.
	 */
	@DatabaseField
	private String distance;
	@DatabaseField
	private String longitude;
	@DatabaseField
	private String latitude;
	/**
	 * Services is written through setService, singular, and read through getServices.
	 */
	@DatabaseField
	private String services;
	@DatabaseField
	private String amount;
	@DatabaseField
	private String addr;
	@DatabaseField
	private String logo;
	/**
	 * Bhstart and bhend are kept as raw strings with no time format set here.
	 */
	@DatabaseField
	private String bhstart;
	@DatabaseField
	private String bhend;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getServices() {
		return services;
	}

	public void setService(String services) {
		this.services = services;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getBhstart() {
		return bhstart;
	}

	public void setBhstart(String bhstart) {
		this.bhstart = bhstart;
	}

	public String getBhend() {
		return bhend;
	}

	public void setBhend(String bhend) {
		this.bhend = bhend;
	}
}
