package com.fenvero.microearn.entity;

/**
 * A key/value pair. Value stays a string, and callers parse it.
 */
public class AppParamsEntity {
	private String Description; // 说明
	private String Keys; // 键
	private String Value; // 值

	public String getDescription() {
		return Description;
	}

	public String getKeys() {
		return Keys;
	}

	public String getValue() {
		return Value;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setKeys(String keys) {
		Keys = keys;
	}

	public void setValue(String value) {
		Value = value;
	}

}
