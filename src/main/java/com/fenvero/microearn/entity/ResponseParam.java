/*
 * Public fields with no accessors; all three stay null until a caller assigns them.
 */
package com.fenvero.microearn.entity;

/**
 * Result of a shop login: status "1" with the token, else the reason it failed.
 */
public class ResponseParam {
	public String status;
	public String token;
	public String failureReason;
}
