package com.fenvero.microearn.entity;

/**
 * app激活返回参数实体类
 * 
 */
public class ActiveParam {
	/**
	 * status has no default. error starts as "" instead of null.
	 */
	public String status; // 状态码
	public String error = ""; // 消息提示
}
