/*
 * One daily income entry whose date defaults to empty and whose yesterday figure defaults to "0".
 */
package com.fenvero.microearn.entity;

public class IncomeItem extends BaseEntity
{
  public String incomedate = "";
  public String yesterday = "0";
}
