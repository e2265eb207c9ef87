/*
 * Stores a delivery address and renders it as a run of XML elements with toXML, which toString
 * also returns. It implements Serializable with a fixed serialVersionUID. Id and Status are marked
 * XStreamOmitField, so XStream leaves them out, but toXML still writes both. No field has a
 * default, so any field never set appears as the text "null" in the XML.
 */
package com.fenvero.microearn.entity.mall;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

import unnamed.AppUtils;

/**
 * 订单地址实体类
 */
public class OrderPostAddress implements Serializable {
	/**
	 * Java deserialization rejects data written with a different serialVersionUID, so changing
	 * this number breaks reading instances serialized earlier.
	 */
	@XStreamOmitField
	private static final long serialVersionUID = -7427899804740490660L;
	private String Address;//地址
	private String CityId;//地址区域Id
	private String CityName;//地址区域名称
	private String CityParentIdRoute;//区域Id集合（逗号分隔）
	private String CityParentNameRoute;//区域名称集合（逗号分隔）
	private String Contact;//联系人
	@XStreamOmitField
	private String Id;//地址id
	private String Mobile;//联系手机
	private String Postcode;//邮编
	@XStreamOmitField
	private String Status;//地址状态
	private String Telphone;//座机

	public String getAddress() {
		return this.Address;
	}
	public String getCityId() {
		return this.CityId;
	}
	public String getCityName() {
		return this.CityName;
	}
	public String getCityParentIdRoute() {
		return this.CityParentIdRoute;
	}
	public String getCityParentNameRoute() {
		return this.CityParentNameRoute;
	}
	public String getContact() {
		return this.Contact;
	}
	public String getId() {
		return this.Id;
	}
	public String getMobile() {
		return this.Mobile;
	}
	public String getPostcode() {
		return this.Postcode;
	}
	public String getStatus() {
		return this.Status;
	}
	public String getTelphone() {
		return this.Telphone;
	}
	public void setAddress(String address) {
		this.Address = address;
	}
	public void setCityId(String cityId) {
		this.CityId = cityId;
	}
	public void setCityName(String cityName) {
		this.CityName = cityName;
	}
	public void setCityParentIdRoute(String cityParentIdRoute) {
		this.CityParentIdRoute = cityParentIdRoute;
	}
	public void setCityParentNameRoute(String cityParentNameRoute) {
		this.CityParentNameRoute = cityParentNameRoute;
	}
	public void setContact(String contact) {
		this.Contact = contact;
	}
	public void setId(String id) {
		this.Id = id;
	}
	public void setMobile(String mobile) {
		this.Mobile = mobile;
	}
	public void setPostcode(String postcode) {
		this.Postcode = postcode;
	}
	public void setStatus(String status) {
		this.Status = status;
	}
	public void setTelphone(String telphone) {
		this.Telphone = telphone;
	}
	
	@Override
	public String toString() {
		return toXML();
	}
	
	/**
	 * The order is fixed and starts with Id. Only Address, Contact and Mobile go through
	 * AppUtils.escapeXml; every other field is appended as stored. For example, with only CityId
	 * set to 5, the output begins "<Id>null</Id><CityId>5</CityId><CityName>null</CityName>".
	 */
	public String toXML() {
		StringBuilder builder = new StringBuilder();
		builder.append("<Id>").append(this.Id).append("</Id>");
		builder.append("<CityId>").append(this.CityId).append("</CityId>");
		builder.append("<CityName>").append(this.CityName).append("</CityName>");
		builder.append("<CityParentIdRoute>").append(this.CityParentIdRoute).append("</CityParentIdRoute>");
		builder.append("<CityParentNameRoute>").append(this.CityParentNameRoute).append("</CityParentNameRoute>");
		builder.append("<Address>").append(AppUtils.escapeXml(this.Address)).append("</Address>");
		builder.append("<Postcode>").append(this.Postcode).append("</Postcode>");
		builder.append("<Contact>").append(AppUtils.escapeXml(this.Contact)).append("</Contact>");
		builder.append("<Mobile>").append(AppUtils.escapeXml(this.Mobile)).append("</Mobile>");
		builder.append("<Telphone>").append(this.Telphone).append("</Telphone>");
		builder.append("<Status>").append(this.Status).append("</Status>");
		return builder.toString();
	}
}
