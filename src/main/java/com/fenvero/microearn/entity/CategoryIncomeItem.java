package com.fenvero.microearn.entity;

public class CategoryIncomeItem extends BaseEntity {
	// [{"Date":"2014-01","Type":"0","Money":"20","RowNumber":"","AllCount":""}]
	public String income = "";
	public String date = "0";

}
