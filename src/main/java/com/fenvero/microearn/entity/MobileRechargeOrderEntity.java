/*
 * Serializable recharge order with every field a string: number, order number, product content,
 * carrier type, price, type, province, time, status and user.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

/**
 * 话费兑换订单
 */
public class MobileRechargeOrderEntity implements Serializable {
	/**
	 * Fixed at 1, so serialized orders stay readable only while the field layout is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String Id;
	private String MobilePhoneNumber;
	private String OrderNumber;
	private String ProdContent;
	/**
	 * ProdIsptype and ProdType are separate fields; both are text, not enums.
	 */
	private String ProdIsptype;
	/**
	 * ProdPrice is a string, so totals need parsing.
	 */
	private String ProdPrice;
	private String ProdType;
	private String Provinces;
	private String CreateTime;
	/**
	 * Status is kept as text, so compare it as a string.
	 */
	private String Status;
	private String UserID;
	private String UserName;

	/**
	 * Accessors use lower camel case while fields start with capitals, so mapping by field name
	 * sees the capitalized names.
	 */
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getMobilePhoneNumber() {
		return MobilePhoneNumber;
	}

	public void setMobilePhoneNumber(String mobilePhoneNumber) {
		this.MobilePhoneNumber = mobilePhoneNumber;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.OrderNumber = orderNumber;
	}

	public String getProdContent() {
		return ProdContent;
	}

	public void setProdContent(String prodContent) {
		this.ProdContent = prodContent;
	}

	public String getProdIsptype() {
		return ProdIsptype;
	}

	public void setProdIsptype(String prodIsptype) {
		this.ProdIsptype = prodIsptype;
	}

	public String getProdPrice() {
		return ProdPrice;
	}

	public void setProdPrice(String prodPrice) {
		this.ProdPrice = prodPrice;
	}

	public String getProdType() {
		return ProdType;
	}

	public void setProdType(String prodType) {
		this.ProdType = prodType;
	}

	public String getProvinces() {
		return Provinces;
	}

	public void setProvinces(String provinces) {
		this.Provinces = provinces;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		this.UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}
}
