/*
 * The public fields are assigned directly, and all three start as null.
 */
package com.fenvero.microearn.entity;

/**
 * Post请求返回值的实体类
 * 
 */
public class PostDataEntity {
	public String error;
	// 一般订单和余额充值返回的是订单号，提现返回的是提现流水id
	public String OrderNo;
	public String status;
}
