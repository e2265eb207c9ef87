/*
 * Response holder pairing status and error strings with a raw income list that starts empty rather
 * than null.
 */
package com.fenvero.microearn.entity;

import java.util.ArrayList;
import java.util.List;

public class DayIncome extends BaseEntity {
	public List incomeData = new ArrayList();
	public String error;
	public String status;
}
