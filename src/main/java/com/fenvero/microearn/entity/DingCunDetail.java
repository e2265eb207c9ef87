/*
 * Response holder with status and error strings and an incomeData object that is created when the
 * holder is constructed.
 */
package com.fenvero.microearn.entity;

/**
 * 顶存详情
 */
public class DingCunDetail {

	public String error;
	public String status;

	public BaseEntity incomeData = new BaseEntity();
}
