package com.fenvero.microearn.entity;

/**
 * type 1 marks a title row. Subclasses set other values in their constructors.
 */
public abstract class CartItem {

	public int type = 1;

	public boolean isTitle() {
		return type == 1;
	}

}
