package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * A row with a send time and a receive time. The phone accessors read and write the Mobile column.
 */
public class AppMsgGetTime {
	
	@DatabaseField(generatedId = true)
	private int Id;
	@DatabaseField(dataType = DataType.STRING)
	private String Mobile;
	@DatabaseField(dataType = DataType.DATE)
	private Date SendTime; 		// 发送时间
	@DatabaseField(dataType = DataType.DATE)
	private Date GetTime; 		// 获得时间
	
	public Date getGetTime() {
		return GetTime;
	}
	public int getId() {
		return Id;
	}
	public String getPhoneNumber() {
		return Mobile;
	}
	public Date getSendTime() {
		return SendTime;
	}
	public void setGetTime(Date getTime) {
		GetTime = getTime;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setPhoneNumber(String phoneNumber) {
		Mobile = phoneNumber;
	}
	public void setSendTime(Date sendTime) {
		SendTime = sendTime;
	}
	
}
