package com.fenvero.microearn.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * app详细信息
 * 
 */
@XStreamAlias("AppEntity")
public class AppDetailEntity implements Serializable {
	/**
	 * Counts, size and order are all strings. Compared as text, RowOrder "10" sorts before "9", so
	 * parse them before sorting or doing math.
	 */
	private String CreateTime; // 创建时间
	private String DownloadCount; // 下载次数
	private String Icon; // 图标地址
	private String Id; // app的ID
	private String Intro; // 介绍
	private String IntroImage; // 介绍图片
	private String Name; // 名称
	private String ParentId; // 父ID
	private String ReadCount; // 阅读次数
	private String RefCount; // 总的赚钱次数
	private String Remark; // 说明
	private String RowOrder; // 排序顺序
	private String Size; // 数据包大小
	private String Status; // 状态码
	private String Url; // 数据包下载地址

	public String getCreateTime() {
		return CreateTime;
	}

	public String getDownloadCount() {
		return DownloadCount;
	}

	public String getIcon() {
		return Icon;
	}

	public String getId() {
		return Id;
	}

	public String getIntro() {
		return Intro;
	}

	public String getIntroImage() {
		return IntroImage;
	}

	public String getName() {
		return Name;
	}

	public String getParentId() {
		return ParentId;
	}

	public String getReadCount() {
		return ReadCount;
	}

	public String getRefCount() {
		return RefCount;
	}

	public String getRemark() {
		return Remark;
	}

	public String getRowOrder() {
		return RowOrder;
	}

	public String getSize() {
		return Size;
	}

	public String getStatus() {
		return Status;
	}

	public String getUrl() {
		return Url;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setDownloadCount(String downloadCount) {
		DownloadCount = downloadCount;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setIntro(String intro) {
		Intro = intro;
	}

	public void setIntroImage(String introImage) {
		IntroImage = introImage;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public void setReadCount(String readCount) {
		ReadCount = readCount;
	}

	public void setRefCount(String refCount) {
		RefCount = refCount;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setRowOrder(String rowOrder) {
		RowOrder = rowOrder;
	}

	public void setSize(String size) {
		Size = size;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setUrl(String url) {
		Url = url;
	}

}
