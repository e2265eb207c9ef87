package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * The phone accessors map onto the Mobile column. Type is stored as an integer.
 */
public class AppStatusInfo {
	
	@DatabaseField(generatedId = true)
	private int Id;
	@DatabaseField(dataType = DataType.STRING)
	private String Mobile;
	@DatabaseField(dataType = DataType.INTEGER)
	private int Type;
	@DatabaseField(dataType = DataType.DATE)
	private Date WriteTime;
	
	public int getId() {
		return Id;
	}
	public String getPhoneNumber() {
		return Mobile;
	}
	public int getType() {
		return Type;
	}
	public Date getWriteTime() {
		return WriteTime;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setPhoneNumber(String phoneNumber) {
		Mobile = phoneNumber;
	}
	public void setType(int type) {
		Type = type;
	}
	public void setWriteTime(Date writeTime) {
		WriteTime = writeTime;
	}
	
}
