/*
 * Amount is an int and starts at 0, and error starts as an empty string.
 */
package com.fenvero.microearn.entity;

/**
 * 转入余额的返回值实体类
 * 
 */
public class TransInEntity {
	public int Amount;
	public String error = "";
	public String OrderNo;
	public String status;
}
