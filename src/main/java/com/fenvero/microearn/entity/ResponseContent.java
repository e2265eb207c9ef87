/*
 * Pairs a ResponseGlobal with an untyped body, so callers must cast body to the type they expect.
 * toString prints null for any part that is not set.
 */
package com.fenvero.microearn.entity;

/**
 * 返回内容对象
 * 
 */
public class ResponseContent {

	// 全局信息
	private ResponseGlobal global = null;

	// 返回的BODY内容
	private Object body = null;

	public Object getBody() {
		return body;
	}

	public ResponseGlobal getGlobal() {
		return global;
	}

	public void setBody(Object body) {
		this.body = body;
	}

	public void setGlobal(ResponseGlobal global) {
		this.global = global;
	}

	@Override
	public String toString() {
		return "ResponseContent [global=" + global + ", body=" + body + "]";
	}

}
