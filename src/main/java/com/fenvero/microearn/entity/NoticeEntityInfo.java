/*
 * Holds the detail of one notice. It has the same Type, CreateTime, Title, Content and Id strings
 * as the list item, but none of its display, order, status or summary fields. It is Serializable
 * so it can travel in Intent extras.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

/**
 * 公告详情
 */
public class NoticeEntityInfo implements Serializable {
	/**
	 * Version id for Java serialization; keep it unchanged while stored forms must stay readable.
	 */
	private static final long serialVersionUID = 1L;
	private String Type;
	private String CreateTime;
	private String Title;
	private String Content;
	private String Id;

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
}
