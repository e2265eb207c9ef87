/*
 * Serializable response bean for the list of subordinate agents: a status, an error and a raw
 * list, all null until set.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：<br>
 * 我的下级代理商实体BEAN；<br>
 */
public class Franchisee implements Serializable {
	private static final long serialVersionUID = 1L;
	private String status;
	private String error;
	/**
	 * The field is itself named getSubList, which is why its bean accessors come out as
	 * getGetSubList and setGetSubList.
	 */
	private List getSubList;

	public String getError() {
		return error;
	}

	public List getGetSubList() {
		return getSubList;
	}

	public String getStatus() {
		return status;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setGetSubList(List getSubList) {
		this.getSubList = getSubList;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
