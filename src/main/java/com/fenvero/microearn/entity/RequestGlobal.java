/*
 * Holds the header values for each request and renders them as the global element. os defaults to
 * 2, cid to 0, and token and sign to empty.
 */
package com.fenvero.microearn.entity;

/**
 * 请求内容中的global
 * 
 */
public class RequestGlobal {

	// 版本号
	private String version;

	// 手机系统(ios(1) or android (2)) 各个接口不变
	private String os = "2";

	// 渠道号
	private String cid = "0";

	// 用户token
	private String token = "";

	// sign值，token为空时为用户id
	private String sign = "";
	
	// MD5 验证字符串
	private String md5key = "YOUR_MD5_KEY";

	public String getCid() {
		return cid;
	}

	public String getMd5key() {
		return md5key;
	}

	public String getOs() {
		return os;
	}

	public String getSign() {
		return sign;
	}

	public  String getToken() {
		return token;
	}

	public  String getVersion() {
		return version;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setMd5key(String md5key) {
		this.md5key = md5key;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Writes os, version, cid, token and sign in that order; md5key is never written. version has
	 * no default, so unless setVersion runs first, the element holds the text null.
	 */
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		sb.append("<global>");
		sb.append("<os>").append(os).append("</os>");
		sb.append("<version>").append(version).append("</version>");
		sb.append("<cid>").append(cid).append("</cid>");
		sb.append("<token>").append(token).append("</token>");
		sb.append("<sign>").append(sign).append("</sign>");
		sb.append("</global>");
		return sb.toString();
	}

}
