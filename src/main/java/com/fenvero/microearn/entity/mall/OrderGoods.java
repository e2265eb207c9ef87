/*
 * Holds one ordered product's id and quantity, both as strings. toString gives a debug form such
 * as "OrderGoods [Id=12, Amount=3]".
 */
package com.fenvero.microearn.entity.mall;

/**
 * 商品实体类
 */
public class OrderGoods {
	private String Amount;//商品数量
	private String Id;//商品id

	public String getAmount() {
		return this.Amount;
	}
	public String getId() {
		return this.Id;
	}
	public void setAmount(String amount) {
		this.Amount = amount;
	}
	public void setId(String id) {
		this.Id = id;
	}

	@Override
	public String toString() {
		return "OrderGoods [Id=" + this.Id + ", Amount=" + this.Amount + "]";
	}
}
