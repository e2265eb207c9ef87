/*
 * Holds one withdrawal record, all as strings: amount, bank card and branch details, account
 * holder, dates, status, processing flag and user. Fields are filled either by the eleven-argument
 * constructor or by the setters after the empty constructor.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

public class WithDrawalList implements Serializable
{
  private String Amount;
  private String BankCardNumber;
  private String BankName;
  private String BankOfPersonName;
  private String Bankofbranch;
  private String Date;
  private String OperateDate;
  private String Status;
  private String Treated;
  private String UserID;
  private String UserName;
  
  /**
   * Leaves every field null until the setters run.
   */
  public WithDrawalList(){};
  
  /**
   * Arguments follow this order, not the field order: Bankofbranch comes before BankOfPersonName.
   * Swapping the two puts the branch into the holder's name, and because both are strings the
   * compiler cannot catch it.
   */
  public WithDrawalList(String Amount, String BankCardNumber, String BankName, String Bankofbranch, String BankOfPersonName, String Date, String OperateDate, String Status, String Treated, String UserID, String UserName)
  {
      this.Amount = Amount;
      this.BankCardNumber = BankCardNumber;
      this.BankName = BankName;
      this.Bankofbranch = Bankofbranch;
      this.BankOfPersonName = BankOfPersonName;
      // Date and OperateDate are separate strings with no format check. Status and Treated are
      // also set independently, so nothing keeps them consistent.
      this.Date = Date;
      this.OperateDate = OperateDate;
      this.Status = Status;
      this.Treated = Treated;
      this.UserID = UserID;
      this.UserName = UserName;
  }
  
  public String getAmount()
  {
      return this.Amount;
  }
  public String getBankCardNumber()
  {
      return this.BankCardNumber;
  }
  public String getBankName()
  {
      return this.BankName;
  }
  public String getBankOfPersonName()
  {
      return this.BankOfPersonName;
  }
  public String getBankofbranch()
  {
      return this.Bankofbranch;
  }
  public String getDate()
  {
      return this.Date;
  }
  public String getOperateDate()
  {
      return this.OperateDate;
  }
  public String getStatus()
  {
      return this.Status;
  }
  public String getTreated()
  {
      return this.Treated;
  }
  public String getUserID()
  {
      return this.UserID;
  }
  public String getUserName()
  {
      return this.UserName;
  }
  /**
   * Each setter replaces one field with the given value, null included.
   */
  public void setAmount(String value)
  {
      this.Amount = value;
  }
  public void setBankCardNumber(String value)
  {
      this.BankCardNumber = value;
  }
  public void setBankName(String value)
  {
      this.BankName = value;
  }
  public void setBankOfPersonName(String value)
  {
      this.BankOfPersonName = value;
  }
  public void setBankofbranch(String value)
  {
      this.Bankofbranch = value;
  }
  public void setDate(String value)
  {
      this.Date = value;
  }
  public void setOperateDate(String value)
  {
      this.OperateDate = value;
  }
  public void setStatus(String value)
  {
      this.Status = value;
  }
  public void setTreated(String value)
  {
      this.Treated = value;
  }
  public void setUserID(String value)
  {
      this.UserID = value;
  }
  public void setUserName(String value)
  {
      this.UserName = value;
  }
}
