/*
 * Holds one cancel or after-sale request for an order and renders it as a flat run of XML elements
 * through toXML. toString returns the same markup, so logging an instance prints what toXML
 * produces. Values come in through setters and none are checked.
 */
package com.fenvero.microearn.entity;

import unnamed.AppUtils;

public class OrderCancelRequestEntity {

	private String AsID;
	private String AsType;
	private String ContactName;
	private String ContactPhone;
	private String OrderNumber;// 订单号
	private String ProblemImages;
	private String problemDesc;
	private String userID;// 申请用户

	public String getAsID() {
		return AsID;
	}

	public String getAsType() {
		return AsType;
	}

	public String getContactName() {
		return ContactName;
	}

	public String getContactPhone() {
		return ContactPhone;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public String getProblemDesc() {
		return problemDesc;
	}

	public String getProblemImages() {
		return ProblemImages;
	}

	public String getUserID() {
		return userID;
	}

	public void setAsID(String asID) {
		AsID = asID;
	}

	public void setAsType(String asType) {
		AsType = asType;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public void setProblemDesc(String problemDesc) {
		this.problemDesc = problemDesc;
	}

	public void setProblemImages(String problemImages) {
		ProblemImages = problemImages;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	@Override
	public String toString() {
		return this.toXML();
	}

	public String toXML() {
		StringBuilder sb = new StringBuilder();
		// Elements are written in a fixed order that starts with userID, not in field order. A
		// null field shows up as the text null, because StringBuilder appends null that way.
		sb.append("<userID>").append(this.userID).append("</userID>");
		sb.append("<AsID>").append(this.AsID).append("</AsID>");
		sb.append("<AsType>").append(this.AsType).append("</AsType>");
		// Only ContactName, ContactPhone and problemDesc pass through AppUtils.escapeXml. AsID,
		// AsType, ProblemImages, OrderNumber and userID are copied as they are, so their text must
		// already fit inside an element.
		sb.append("<ContactName>").append(AppUtils.escapeXml(this.ContactName))
				.append("</ContactName>");
		sb.append("<ContactPhone>").append(AppUtils.escapeXml(this.ContactPhone))
				.append("</ContactPhone>");
		sb.append("<problemDesc>").append(AppUtils.escapeXml(this.problemDesc))
				.append("</problemDesc>");
		sb.append("<ProblemImages>").append(this.ProblemImages)
				.append("</ProblemImages>");
		sb.append("<OrderNumber>").append(this.OrderNumber)
				.append("</OrderNumber>");
		return sb.toString();
	}

}
