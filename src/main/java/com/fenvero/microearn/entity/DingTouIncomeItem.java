/*
 * One income entry whose Income defaults to "0" and whose two date strings default to empty, so no
 * field starts null.
 */
package com.fenvero.microearn.entity;

public class DingTouIncomeItem extends BaseEntity
{
  public String Income = "0";
  public String ProfitForEDate = "";
  public String ProfitForSDate = "";
}
