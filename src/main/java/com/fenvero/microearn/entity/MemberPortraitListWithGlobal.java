/*
 * Reply with status, error and a raw portraits list.
 */
package com.fenvero.microearn.entity;

import java.util.List;

public class MemberPortraitListWithGlobal {
	private String status;
	private String error;
	/**
	 * There is no setter; within this class the field is never assigned and stays null unless set
	 * by field access.
	 */
	private List portraits;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List getPortraits() {
		return portraits;
	}

}
