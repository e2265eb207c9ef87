/*
 * Wraps any object as the request body.
 */
package com.fenvero.microearn.entity;

/**
 * 请求内容中的body: the object's text, which callers give as XML (or JSON) already.
 */
public class RequestBody {

	private Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public String toXML() {
		// String.valueOf writes a null object as null, giving <body>null</body>; the text is
		// inserted unescaped.
		return "<body>" + String.valueOf(object) + "</body>";
	}

}
