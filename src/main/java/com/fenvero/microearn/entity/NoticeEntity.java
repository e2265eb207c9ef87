/*
 * Holds one notice list item as plain string fields with getters and setters. Because it is
 * Serializable, a whole item can be passed through an Intent or Bundle extra. Nothing here checks
 * or converts any value.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

/**
 * 公告列表项
 */
public class NoticeEntity implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized items fail
	 * to read with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String Type;
	private String CreateTime;
	private String Title;
	private String Content;
	private String Id;
	/**
	 * A flag kept as a string; no accepted values are checked here.
	 */
	private String IsHomeDisplay;
	/**
	 * Kept as text, so any ordering by it must parse it first, since "10" sorts before "9" as a
	 * string.
	 */
	private String RowOrder;
	private String Status;
	private String Summary;

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		this.Type = type;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getIsHomeDisplay() {
		return IsHomeDisplay;
	}

	public void setIsHomeDisplay(String isHomeDisplay) {
		this.IsHomeDisplay = isHomeDisplay;
	}

	public String getRowOrder() {
		return RowOrder;
	}

	public void setRowOrder(String rowOrder) {
		this.RowOrder = rowOrder;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		this.Summary = summary;
	}
}
