/*
 * error and token start as empty strings, and status starts as null.
 */
package com.fenvero.microearn.entity;

/**
 * 用户登录注册结果
 * 
 */
public class RegisterResult {
	public String error = "";
	public String status;
	public String token = "";
}
