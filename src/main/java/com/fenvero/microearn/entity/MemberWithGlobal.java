/*
 * Reply with status, error and one Member object.
 */
package com.fenvero.microearn.entity;

public class MemberWithGlobal {
	private String status;
	private String error;
	private Member member;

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

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

}
