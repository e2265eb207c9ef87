/*
 * Builds the outer content element of a request from a RequestGlobal and a RequestBody, each of
 * which renders its own XML.
 */
package com.fenvero.microearn.entity;

/**
 * 请求内容对象
 * 
 */
public class RequestContent {

	// 请求内容global
	private RequestGlobal global = null;

	// 请求内容body
	private RequestBody body = null;

	public RequestBody getBody() {
		return body;
	}

	public RequestGlobal getGlobal() {
		return global;
	}

	public void setBody(RequestBody body) {
		this.body = body;
	}

	public void setGlobal(RequestGlobal global) {
		this.global = global;
	}

	/**
	 * Global is written before body, and a part that is null is skipped. With neither set, the
	 * result is just <content></content>.
	 */
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		sb.append("<content>");
		if (global != null) {
			sb.append(global.toXML());
		}
		if (body != null) {
			sb.append(body.toXML());
		}
		sb.append("</content>");
		return sb.toString();
	}

}
