/*
 * Response holder with status and error strings and a raw incomeData list that starts empty.
 */
package com.fenvero.microearn.entity;

import java.util.ArrayList;
import java.util.List;

public class DingTouIncomEntity
{
  public String error;
  public List incomeData = new ArrayList();
  public String status;
}
