/*
 * Holds an after-sale return or exchange request as strings and turns it into a flat run of XML
 * elements with toXML, which toString also returns. Callers fill the fields through the setters
 * and then read the XML. The output has no enclosing root element. Every field starts as an empty
 * string, so a new instance still writes every element, with empty content such as
 * <AsType></AsType>.
 */
package com.fenvero.microearn.entity.mall;

import unnamed.AppUtils;

/**
 * 售后订单提交
 */
public class OrderAfterSaleRequestEntity {
	/**
	 * The empty-string defaults only hold until a setter is called. A setter given null stores
	 * null, and StringBuilder.append then writes the text "null" for that field.
	 */
	private String AsType="";
	private String ProId="";
	private String ContactName="";
	private String ContactPhone="";
	private String problemDesc="";
	private String  ProblemImages="";//针对multicontext直接提交的图片文件
	private String OrderNumber="";
	private String exchangeName="";//换货联系人
	private String exchangePhone="";//换货联系人电话
	private String exchangeAddress="";//换货地址
	private String ReturnsCount="";
	private String C_ReturnsType="";//退货类型 非质量问题
	/**
	 * Kept as the text "true" or "false" rather than a boolean, so toXML writes whatever string
	 * was set, unchecked.
	 */
	private String C_isQuality ="";//true质量问题  false不是质量问题
	
	public String getAsType() {
		return AsType;
	}
	public String getC_ReturnsType() {
		return C_ReturnsType;
	}
	public String getC_isQuality() {
		return C_isQuality;
	}
	public String getContactName() {
		return ContactName;
	}
	public String getContactPhone() {
		return ContactPhone;
	}
	public String getExchangeAddress() {
		return exchangeAddress;
	}
	public String getExchangeName() {
		return exchangeName;
	}
	public String getExchangePhone() {
		return exchangePhone;
	}
	public String getOrderNumber() {
		return OrderNumber;
	}
	public String getProId() {
		return ProId;
	}
	public String getProblemDesc() {
		return problemDesc;
	}
	public String getProblemImages() {
		return ProblemImages;
	}
	public String getReturnsCount() {
		return ReturnsCount;
	}
	public void setAsType(String asType) {
		AsType = asType;
	}
	public void setC_ReturnsType(String c_ReturnsType) {
		C_ReturnsType = c_ReturnsType;
	}
	public void setC_isQuality(String c_isQuality) {
		C_isQuality = c_isQuality;
	}
	public void setContactName(String contactName) {
		ContactName = contactName;
	}
	public void setContactPhone(String contactPhone) {
		ContactPhone = contactPhone;
	}
	public void setExchangeAddress(String exchangeAddress) {
		this.exchangeAddress = exchangeAddress;
	}
	public void setExchangeName(String exchangeName) {
		this.exchangeName = exchangeName;
	}
	public void setExchangePhone(String exchangePhone) {
		this.exchangePhone = exchangePhone;
	}
	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}
	public void setProId(String proId) {
		ProId = proId;
	}
	public void setProblemDesc(String problemDesc) {
		this.problemDesc = problemDesc;
	}
	public void setProblemImages(String problemImages) {
		ProblemImages = problemImages;
	}
	public void setReturnsCount(String returnsCount) {
		ReturnsCount = returnsCount;
	}
	@Override
	public String toString() {
		// Delegates to toXML, so logging or string concatenation of this object yields the XML
		// fragment, not field names.
		return toXML();
	}
	/**
	 * Elements are written in a fixed order that matches the field declarations. Only the
	 * free-text contact, description and exchange fields go through AppUtils.escapeXml. AsType,
	 * ProId, ProblemImages, OrderNumber, ReturnsCount, C_ReturnsType and C_isQuality are appended
	 * exactly as stored.
	 */
	public String toXML(){
		StringBuilder builder = new StringBuilder();
		builder.append("<AsType>").append(AsType).append("</AsType>");
		builder.append("<ProId>").append(ProId).append("</ProId>");
		builder.append("<ContactName>").append(AppUtils.escapeXml(ContactName)).append("</ContactName>");
		
		builder.append("<ContactPhone>").append(AppUtils.escapeXml(ContactPhone)).append("</ContactPhone>");
		builder.append("<problemDesc>").append(AppUtils.escapeXml(problemDesc)).append("</problemDesc>");
		builder.append("<ProblemImages>").append(ProblemImages).append("</ProblemImages>");
		builder.append("<OrderNumber>").append(OrderNumber).append("</OrderNumber>");
		
		builder.append("<exchangeName>").append(AppUtils.escapeXml(exchangeName)).append("</exchangeName>");
		builder.append("<exchangePhone>").append(AppUtils.escapeXml(exchangePhone)).append("</exchangePhone>");
		builder.append("<exchangeAddress>").append(AppUtils.escapeXml(exchangeAddress)).append("</exchangeAddress>");
		
		builder.append("<ReturnsCount>").append(ReturnsCount).append("</ReturnsCount>");
		builder.append("<C_ReturnsType>").append(C_ReturnsType).append("</C_ReturnsType>");
		builder.append("<C_isQuality>").append(C_isQuality).append("</C_isQuality>");
		
		return builder.toString();
	}
}
