/*
 * Member profile held entirely as strings, numbers and dates included.
 */
package com.fenvero.microearn.entity;

public class MemberInfoEntity {
	private String id;
	private String name;
	private String sex;
	private String mobile;
	private String portrait;
	/**
	 * Integral, amount and grade are text, so arithmetic or comparison needs parsing first, and a
	 * missing value stays null rather than zero.
	 */
	private String integral;
	private String amount;
	private String grade;
	/**
	 * Createtime and birthday are unparsed strings; no date format is set here.
	 */
	private String createtime;
	/**
	 * Recommendcode is kept as received, with no check.
	 */
	private String recommendcode;
	private String birthday;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getRecommendcode() {
		return recommendcode;
	}

	public void setRecommendcode(String recommendcode) {
		this.recommendcode = recommendcode;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

}
