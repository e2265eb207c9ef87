package com.fenvero.microearn.entity;

import java.util.ArrayList;
import java.util.List;

public class CategoryIncomEntity {
	// [{"Date":"2014-01","Type":"0","Money":"20","RowNumber":"","AllCount":""}]
	public String status;
	public String error;
	/**
	 * Starts as an empty raw list, not null. The element type is not checked.
	 */
	public List incomeData = new ArrayList();

}
