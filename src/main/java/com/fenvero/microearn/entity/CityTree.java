package com.fenvero.microearn.entity;

/**
 * 省市级别关系实体类
 * 
 */
public class CityTree {
	/**
	 * Every value is kept as a string, and the setters store what they get without parsing.
	 */
	private String P; // 省市、地址名称
	private String PI; // 地址ID
	private String PT; // 地址级别
	private String T; // 省市、地址名称
	private String V; // 地址ID

	public String getP() {
		return P;
	}

	public String getPI() {
		return PI;
	}

	public String getPT() {
		return PT;
	}

	public String getT() {
		return T;
	}

	public String getV() {
		return V;
	}

	public void setP(String p) {
		P = p;
	}

	public void setPI(String pi) {
		PI = pi;
	}

	public void setPT(String pt) {
		PT = pt;
	}

	public void setT(String t) {
		T = t;
	}

	public void setV(String v) {
		V = v;
	}

}
