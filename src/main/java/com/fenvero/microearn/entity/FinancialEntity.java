/*
 * Serializable bean for a wealth-management summary: amount, available amount, the yesterday, week
 * and month figures, income and yield, plus the response's status and error. Every figure is a
 * string that defaults to "0", and status and error default to empty. A partly filled object
 * therefore shows zeros instead of null.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

/**
 * 功能描述：理财功能Bean<br>
 */
public class FinancialEntity extends BaseEntity implements Serializable {

	/**
	 * Fixed serial version; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -5112550150372179356L;

	public String amount = "0";
	public String status = "";
	public String error = "";
	public String yesterday = "0";
	public String income = "0";
	public String week = "0";
	public String month = "0";
	public String yield = "0";
	public String avaiAmount = "0";

	public String getAmount() {
		return amount;
	}

	public String getAvaiAmount() {
		return avaiAmount;
	}

	public String getError() {
		return error;
	}

	public String getIncome() {
		return income;
	}

	public String getMonth() {
		return month;
	}

	public String getStatus() {
		return status;
	}

	public String getWeek() {
		return week;
	}

	public String getYesterday() {
		return yesterday;
	}

	public String getYield() {
		return yield;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAvaiAmount(String avaiAmount) {
		this.avaiAmount = avaiAmount;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setYesterday(String yesterday) {
		this.yesterday = yesterday;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

	/**
	 * Prints only the nine fields declared in this class, in a different order from their
	 * declarations; any field set to null appears as the text null.
	 */
	@Override
	public String toString() {
		return "FinancialEntity [status=" + status + ", error=" + error
				+ ", amount=" + amount + ", yesterday=" + yesterday
				+ ", income=" + income + ", week=" + week + ", month=" + month
				+ ", yield=" + yield + ", avaiAmount=" + avaiAmount + "]";
	}

}
