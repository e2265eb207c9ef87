package com.fenvero.microearn.entity;

import java.util.ArrayList;

public class CategoryItem2 {
	public String category;
	public int index;
	/**
	 * 小类的List
	 */
	public ArrayList subItem;
}
