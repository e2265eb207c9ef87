/*
 * Carries a user's income figures as strings: amount, gross, today's amount and InviteAmount, plus
 * an id. No link between them is enforced, and any sum or comparison needs parsing first.
 */
package com.fenvero.microearn.entity;

public class UserIncome {
	private String Amount;
	private String GrossAmount;
	private String Id;
	private String InviteAmount;// 已提现总额
	private String ToDayAmount;

	public String getAmount() {
		return Amount;
	}

	public String getGrossAmount() {
		return GrossAmount;
	}

	public String getId() {
		return Id;
	}

	public String getInviteAmount() {
		return InviteAmount;
	}

	public String getToDayAmount() {
		return ToDayAmount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setGrossAmount(String grossAmount) {
		GrossAmount = grossAmount;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setInviteAmount(String inviteAmount) {
		InviteAmount = inviteAmount;
	}

	public void setToDayAmount(String toDayAmount) {
		ToDayAmount = toDayAmount;
	}
}
