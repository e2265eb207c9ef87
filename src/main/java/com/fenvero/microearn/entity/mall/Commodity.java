/*
 * Holds one commodity's summary fields as strings, so a whole item can travel in an Intent extra
 * as a Serializable.
 */
package com.fenvero.microearn.entity.mall;

import java.io.Serializable;

public class Commodity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * Price, sells and grade are text, so numeric sorting or sums must parse them: as strings,
	 * "12.5" sorts before "9".
	 */
	private String price;
	private String portrait;
	private String sells;
	private String grade;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getSells() {
		return sells;
	}

	public void setSells(String sells) {
		this.sells = sells;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
}
