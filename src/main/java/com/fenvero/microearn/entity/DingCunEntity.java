/*
 * Response holder with status and error strings and a raw incomeData list that starts empty, not
 * null.
 */
package com.fenvero.microearn.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶存列表
 */
public class DingCunEntity {

	public String error;
	public String status;
	public List incomeData = new ArrayList();
}
