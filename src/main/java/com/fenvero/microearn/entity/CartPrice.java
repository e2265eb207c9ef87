package com.fenvero.microearn.entity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CartPrice extends CartItem {
	private float price;
	private NumberFormat format;

	public CartPrice(float price) {
		this.price = price;
		// 3 makes isTitle false for price rows.
		type = 3;

		format = new DecimalFormat();
		// Gives at most two decimals with no trailing zeros, e.g. 3.456f gives "3.46" and 2.0f
		// gives "2".
		format.setMaximumFractionDigits(2);
	}

	public float getPrice() {
		return price;
	}

	public String getPriceStr() {
		return format.format(price);
	}

	public void setPrice(float price) {
		this.price = price;
	}

}
