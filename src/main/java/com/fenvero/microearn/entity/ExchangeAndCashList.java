/*
 * Serializable bean for one entry of the exchange and cash list, holding eleven string properties
 * with one plain getter and setter each. Every field starts null, and the setters store values
 * without checks. Callers that read counts or inventory as numbers must therefore handle null or
 * non-numeric text themselves.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

/**
 * 功能描述：<br>
 * 兑换和现金页Bean类；<br>
 */
public class ExchangeAndCashList implements Serializable {
	/**
	 * Fixed serial version; if it changes, previously serialized instances can no longer be
	 * deserialized into this class.
	 */
	private static final long serialVersionUID = 1L;
	private String Commission;
	private String CreateTime;
	private String CurrentInventory;
	private String Description;
	private String ExchangeCount;
	private String ID;
	private String ImageUrl;
	/**
	 * Unlike its siblings, this field starts with a lower-case letter, so setName needs this.name
	 * to avoid assigning the parameter to itself. The other setters assign directly because their
	 * parameters differ from the fields in case.
	 */
	private String name;
	private String ProdContent;
	private String Status;
	private String Type;

	public String getCommission() {
		return Commission;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getCurrentInventory() {
		return CurrentInventory;
	}

	public String getDescription() {
		return Description;
	}

	public String getExchangeCount() {
		return ExchangeCount;
	}

	public String getID() {
		return ID;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getName() {
		return name;
	}

	public String getProdContent() {
		return ProdContent;
	}

	public String getStatus() {
		return Status;
	}

	public String getType() {
		return Type;
	}

	public void setCommission(String commission) {
		Commission = commission;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setCurrentInventory(String currentInventory) {
		CurrentInventory = currentInventory;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setExchangeCount(String exchangeCount) {
		ExchangeCount = exchangeCount;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProdContent(String prodContent) {
		ProdContent = prodContent;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setType(String type) {
		Type = type;
	}

}
