package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the other-running-apps table. Both times and names come from the caller, and id is
 * generated on insert.
 */
public class AppOtherRuningInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@DatabaseField(generatedId = true)
    private int id;
	/**
	 * AppName and Mobile are explicitly allowed to be null.
	 */
	@DatabaseField(canBeNull = true, dataType = DataType.STRING)
	private String AppName;
	@DatabaseField(canBeNull = true, dataType = DataType.STRING)
	private String Mobile;
	@DatabaseField(dataType = DataType.STRING)
	private String ProgressName;
	@DatabaseField(dataType = DataType.DATE)
	private Date WriteTime;
	
	public String getAppName() {
		return AppName;
	}
	public int getId() {
		return id;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getProgressName() {
		return ProgressName;
	}
	public Date getWriteTime() {
		return WriteTime;
	}
	public void setAppName(String appName) {
		AppName = appName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setProgressName(String progressName) {
		ProgressName = progressName;
	}
	public void setWriteTime(Date writeTime) {
		WriteTime = writeTime;
	}
	
}
