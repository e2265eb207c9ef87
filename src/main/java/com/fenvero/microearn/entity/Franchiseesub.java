/*
 * Serializable node with id, name, icon and a child string, which is kept as plain text and not
 * parsed into sub-items here.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

public class Franchiseesub implements Serializable {
	/**
	 * Fixed at 1; changing the fields breaks reading older serialized copies.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String child;
	private String icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChild() {
		return child;
	}

	public void setChild(String child) {
		this.child = child;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
