/*
 * Serializable recharge product held as strings. It can be built empty and filled by setters, or
 * built at once through the full constructor. That constructor fills every field except
 * ProdIsptype, and its type argument goes to ProdType.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

/**
 * 话费充值商品
 */
public class MobileRechargeProductEntity implements Serializable {
	/**
	 * Fixed at 1; changing the fields breaks reading older serialized copies.
	 */
	private static final long serialVersionUID = 1L;
	private String Id;
	private String Name;
	private String ProdIsptype;
	private String ProdType;
	private String ProdContent;
	/**
	 * Commission, ExchangeCount and CurrentInventory are text, so arithmetic on them needs parsing
	 * first.
	 */
	private String Commission;
	private String ImageUrl;
	private String Description;
	private String ExchangeCount;
	private String Status;
	private String CreateTime;
	/**
	 * A missing inventory stays null, not zero.
	 */
	private String CurrentInventory;

	/**
	 * Leaves every field null so it can be filled field by field.
	 */
	public MobileRechargeProductEntity() {
	}

	/**
	 * The third argument, named type, is stored in ProdType; ProdIsptype stays null until
	 * setProdIsptype is called.
	 */
	public MobileRechargeProductEntity(String id, String name, String type, String prodContent, String commission,
			String imageUrl, String description, String exchangeCount, String status, String createTime,
			String currentInventory) {
		Id = id;
		Name = name;
		ProdType = type;
		ProdContent = prodContent;
		Commission = commission;
		ImageUrl = imageUrl;
		Description = description;
		ExchangeCount = exchangeCount;
		Status = status;
		CreateTime = createTime;
		CurrentInventory = currentInventory;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getProdIsptype() {
		return ProdIsptype;
	}

	public void setProdIsptype(String prodIsptype) {
		this.ProdIsptype = prodIsptype;
	}

	public String getProdType() {
		return ProdType;
	}

	public void setProdType(String prodType) {
		this.ProdType = prodType;
	}

	public String getProdContent() {
		return ProdContent;
	}

	public void setProdContent(String prodContent) {
		this.ProdContent = prodContent;
	}

	public String getCommission() {
		return Commission;
	}

	public void setCommission(String commission) {
		this.Commission = commission;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.ImageUrl = imageUrl;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public String getExchangeCount() {
		return ExchangeCount;
	}

	public void setExchangeCount(String exchangeCount) {
		this.ExchangeCount = exchangeCount;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public String getCurrentInventory() {
		return CurrentInventory;
	}

	public void setCurrentInventory(String currentInventory) {
		this.CurrentInventory = currentInventory;
	}
}
