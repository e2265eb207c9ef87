/*
 * Every field starts non-null: Amount as 0 and the rest as empty strings.
 */
package com.fenvero.microearn.entity;

public class TradeDeatailItem extends BaseEntity
{
  public String Amount = "0";
  public String CDESC = "";
  public String CreateTime = "";
  public String category = "";
}
