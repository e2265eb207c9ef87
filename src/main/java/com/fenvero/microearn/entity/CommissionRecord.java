/*
 * Plain record of five strings, the amount included, so sums or sorting by time need parsing by
 * the caller.
 */
package com.fenvero.microearn.entity;

/**
 * 佣金/兑换记录
 */
public class CommissionRecord {
	/**
	 * Fields keep capitalized names while accessors use lower camel case, so anything matching by
	 * field name sees Amount, not amount.
	 */
	private String Amount;
	private String CreateTime;
	private String Description;
	private String Type;
	private String UserId;

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		this.Amount = amount;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		this.Description = description;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		this.Type = type;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}
}
