/*
 * Holds one log entry as ten fields, five ints and five strings, through an empty constructor and
 * plain accessors. An unset int reads 0 and an unset string reads null, so a caller cannot tell a
 * stored 0 from a missing value. Field names mix capitalisations: where a parameter differs from
 * its field only in case, as in AsID = asID, the bare assignment writes the field; where the names
 * match, the setter uses this.
 */
package com.fenvero.microearn.entity.mall;

public class LogsForDetailItem {
	
	private int AsID;
	private String CreateDate;
	private int ID;
	/**
	 * An int rather than a boolean, so any integer value is accepted; no range is enforced.
	 */
	private int isSystem;
	private String LogsContext;
	private int LogsType;
	private String NowStatus;
	private int operatorID;
	private String operatorname;
	private String Prestatus;
	
	public LogsForDetailItem(){}

	public int getAsID() {
		return AsID;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public int getID() {
		return ID;
	}

	public int getIsSystem() {
		return isSystem;
	}

	public String getLogsContext() {
		return LogsContext;
	}

	public int getLogsType() {
		return LogsType;
	}

	public String getNowStatus() {
		return NowStatus;
	}

	public int getOperatorID() {
		return operatorID;
	}

	public String getOperatorname() {
		return operatorname;
	}

	public String getPrestatus() {
		return Prestatus;
	}

	public void setAsID(int asID) {
		AsID = asID;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setIsSystem(int isSystem) {
		this.isSystem = isSystem;
	}

	public void setLogsContext(String logsContext) {
		LogsContext = logsContext;
	}

	public void setLogsType(int logsType) {
		LogsType = logsType;
	}

	public void setNowStatus(String nowStatus) {
		NowStatus = nowStatus;
	}

	public void setOperatorID(int operatorID) {
		this.operatorID = operatorID;
	}

	public void setOperatorname(String operatorname) {
		this.operatorname = operatorname;
	}

	public void setPrestatus(String prestatus) {
		Prestatus = prestatus;
	}
	
}
