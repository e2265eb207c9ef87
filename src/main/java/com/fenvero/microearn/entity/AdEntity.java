package com.fenvero.microearn.entity;

/**
 * 广告实体类
 * 
 */
public class AdEntity {
	/**
	 * Both fields stay null until set. The getters return them unchanged.
	 */
	private String Img; // 图片
	private String Lnk; // 跳转链接

	public String getImg() {
		return Img;
	}

	public String getLnk() {
		return Lnk;
	}

	public void setImg(String img) {
		Img = img;
	}

	public void setLnk(String lnk) {
		Lnk = lnk;
	}

}
