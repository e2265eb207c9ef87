/*
 * Carries only status and error, both null until assigned.
 */
package com.fenvero.microearn.entity;

/**
 * 转出余额的返回值实体类
 * 
 */
public class TransOutEntity {
	public String error;
	public String status;
}
