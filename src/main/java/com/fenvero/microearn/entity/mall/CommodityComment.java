/*
 * Carries one comment record as eight independent string fields, filled through setters after the
 * no-argument constructor and read back through getters. No field is validated or converted, so
 * every value, numeric-looking or not, comes back as the exact text that was set, and an unset
 * field reads null. The class has no equals or hashCode, so two instances are equal only when they
 * are the same object.
 */
package com.fenvero.microearn.entity.mall;

public class CommodityComment {

	private String against;
	private String agrees;
	private String data;
	private String pid;
	private String proname;
	private String remark;
	private String scores;
	private String username;
	
    public CommodityComment(){
    	
    }

	public String getAgainst() {
		return against;
	}

	public String getAgrees() {
		return agrees;
	}

	public String getData() {
		return data;
	}

	public String getPid() {
		return pid;
	}

	public String getProname() {
		return proname;
	}

	public String getRemark() {
		return remark;
	}

	public String getScores() {
		return scores;
	}

	public String getUsername() {
		return username;
	}

	public void setAgainst(String against) {
		this.against = against;
	}

	public void setAgrees(String agrees) {
		this.agrees = agrees;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setScores(String scores) {
		this.scores = scores;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
}
