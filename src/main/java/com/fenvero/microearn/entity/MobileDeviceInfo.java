/*
 * Device record with IMEI, IMSI, number, model, OS and app version as strings. Each field carries
 * an ORMLite DatabaseField annotation so it maps to a column, and Id is generated by the database.
 */
package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * The phone the statistics are sent from; uploaded as Gson JSON (request 1001).
 */
public class MobileDeviceInfo {

	/**
	 * generatedId means the database assigns Id on insert; a value set before insert is not used
	 * as the key.
	 */
	@DatabaseField(generatedId = true)
	private int Id;
	/**
	 * Stored as plain strings; all of these may be null when a value is missing.
	 */
	@DatabaseField(dataType = DataType.STRING)
	private String IMEI;
	@DatabaseField(dataType = DataType.STRING)
	private String IMSI;
	@DatabaseField(dataType = DataType.STRING)
	private String Mobile;
	@DatabaseField(dataType = DataType.STRING)
	private String Model;
	@DatabaseField(dataType = DataType.STRING)
	private String OsVersion;
	@DatabaseField(dataType = DataType.STRING)
	private String AppVersion;

	/**
	 * Accessors use lower camel case while fields start with capitals, so mapping by field name
	 * sees IMEI and Mobile.
	 */
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getIMEI() {
		return IMEI;
	}
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}
	public String getIMSI() {
		return IMSI;
	}
	public void setIMSI(String iMSI) {
		IMSI = iMSI;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getModel() {
		return Model;
	}
	public void setModel(String model) {
		Model = model;
	}
	public String getOsVersion() {
		return OsVersion;
	}
	public void setOsVersion(String osVersion) {
		OsVersion = osVersion;
	}
	public String getAppVersion() {
		return AppVersion;
	}
	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}

}
