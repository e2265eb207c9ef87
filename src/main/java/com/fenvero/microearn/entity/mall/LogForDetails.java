/*
 * Holds a raw list of log items together with error, status and text values, filled through
 * setters after the empty constructor. Unlike the wrappers that keep status as a String, status
 * here is an int, so it reads 0 until set rather than null; the list and the strings read null.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

/**
 * 查看售后的日志
 * */
public class LogForDetails {

	private String error;
	private List logsItem;
	private int status;
	private String text;
	public LogForDetails(){}
	public String getError() {
		return error;
	}
	public List getLogsItem() {
		return logsItem;
	}
	public int getStatus() {
		return status;
	}
	public String getText() {
		return text;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setLogsItem(List logsItem) {
		this.logsItem = logsItem;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setText(String text) {
		this.text = text;
	}
	
}
