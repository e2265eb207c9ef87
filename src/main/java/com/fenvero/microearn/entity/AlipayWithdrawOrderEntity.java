package com.fenvero.microearn.entity;

import java.io.Serializable;

/**
 * 提现记录Entity
 * 
 * 支付宝提现具体属性实体类
 * 
 */
public class AlipayWithdrawOrderEntity implements Serializable {

	/**
	 * A fixed serialVersionUID lets earlier serialized orders still load while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -3656531838503199502L;
	/**
	 * Amounts, dates and flags are all kept as strings. Nothing here parses or checks them, so
	 * callers must convert PayAmount and Status themselves.
	 */
	private String Account; // 提现账号
	private String Date; // 时间
	private String Id; // ID
	private String OperateDate; // 操作时间
	private String Operator; // 操作人
	private String OrderNumber; // 订单号
	private String PayAmount; // 提交金额
	private String PersonName; // 微信号
	private String Remark; // 说明
	private String Status; // 提现记录状态
	private String Treated; // 是否处理
	private String UserID; // 用户ID
	private String UserName; // 用户名

	public String getAccount() {
		return Account;
	}

	public String getDate() {
		return Date;
	}

	public String getId() {
		return Id;
	}

	public String getOperateDate() {
		return OperateDate;
	}

	public String getOperator() {
		return Operator;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public String getPayAmount() {
		return PayAmount;
	}

	public String getPersonName() {
		return PersonName;
	}

	public String getRemark() {
		return Remark;
	}

	public String getStatus() {
		return Status;
	}

	public String getTreated() {
		return Treated;
	}

	public String getUserID() {
		return UserID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setOperateDate(String operateDate) {
		OperateDate = operateDate;
	}

	public void setOperator(String operator) {
		Operator = operator;
	}

	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}

	public void setPayAmount(String payAmount) {
		PayAmount = payAmount;
	}

	public void setPersonName(String personName) {
		PersonName = personName;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setTreated(String treated) {
		Treated = treated;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

}
