/*
 * Holds income records with status and error; incomeData starts as an empty list, not null.
 */
package com.fenvero.microearn.entity;

import java.util.ArrayList;
import java.util.List;

public class TradeDeatailEntity
{
  public String error;
  public String status;
  public List<TradeDeatailItem> incomeData = new ArrayList();
}
