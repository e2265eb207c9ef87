/*
 * Holds one saved favorite as strings: its own id, a userid, the favorited item's oid, and the
 * item's name, category, date, logo and price.
 */
package com.fenvero.microearn.entity.mall;

public class Favorite {
	private String id;
	private String userid;
	private String oid;
	private String name;
	private String category;
	private String date;
	private String logo;
	private String price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * userid has a setter but no getter, so it can be written but never read back through this
	 * class.
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
