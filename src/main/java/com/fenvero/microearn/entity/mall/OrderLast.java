/*
 * Holds one line of an order as flat strings: goods ids, quantity, price, amount, SKU, portrait,
 * agent and the order it belongs to. Unlike Order.Goods, it keeps quantity as a string and carries
 * agent fields and skuid. It is not Serializable.
 */
package com.fenvero.microearn.entity.mall;

public class OrderLast {
	private String pid;
	private String no;
	private String id;
	private String name;
	/**
	 * Quantity, price and amount are all strings, so checking that amount equals price times
	 * quantity needs parsing: "3" and "2.00" give 6.00.
	 */
	private String quantity;
	private String price;
	private String amount;
	private String sku;
	private String uid;
	private String portrait;
	private String orderid;
	private String agent;
	private String agentname;
	private String skuid;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * uid and orderid have setters only, so this class never hands these values back out.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAgentname() {
		return agentname;
	}

	public void setAgentname(String agentname) {
		this.agentname = agentname;
	}

	public String getSkuid() {
		return skuid;
	}

	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}

}
