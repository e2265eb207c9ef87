/*
 * Bean for the personal-information response: the same fourteen profile fields as Member plus the
 * status and error strings returned with them. All sixteen fields are strings that start null.
 * Each getter returns the stored value, and each setter overwrites it without checks.
 */
package com.fenvero.microearn.entity;

/**
 * 功能描述：<br>
 * 个人信息的BEAN类；<br>
 */
public class MemberInfo
{
  /**
   * Status and error describe the response itself rather than the member, while the remaining
   * fields mirror Member one for one.
   */
  private String status;
  private String error;
  private String grade;
  private String id;
  /**
   * Number-like values such as amount and integral are kept as text, so callers must parse them
   * and handle null or non-numeric input.
   */
  private String amount;
  private String exchange;
  private String integral;
  private String mobile;
  private String createtime;
  private String waitpay;
  private String delivered;
  private String waitingdelivery;
  private String waitevel;
  private String portrait;
  private String name;
  private String sex;

  public String getAmount()
  {
    return this.amount;
  }

  public String getCreatetime()
  {
    return this.createtime;
  }

  public String getDelivered()
  {
    return this.delivered;
  }

  public String getError()
  {
    return this.error;
  }

  public String getExchange()
  {
    return this.exchange;
  }

  public String getGrade()
  {
    return this.grade;
  }

  public String getId()
  {
    return this.id;
  }

  public String getIntegral()
  {
    return this.integral;
  }

  public String getMobile()
  {
    return this.mobile;
  }

  public String getName()
  {
    return this.name;
  }

  public String getPortrait()
  {
    return this.portrait;
  }

  public String getSex()
  {
    return this.sex;
  }

  public String getStatus()
  {
    return this.status;
  }

  public String getWaitevel()
  {
    return this.waitevel;
  }

  public String getWaitingdelivery()
  {
    return this.waitingdelivery;
  }

  public String getWaitpay()
  {
    return this.waitpay;
  }

  public void setAmount(String amount)
  {
    this.amount = amount;
  }

  public void setCreatetime(String createtime)
  {
    this.createtime = createtime;
  }

  public void setDelivered(String delivered)
  {
    this.delivered = delivered;
  }

  public void setError(String error)
  {
    this.error = error;
  }

  public void setExchange(String exchange)
  {
    this.exchange = exchange;
  }

  public void setGrade(String grade)
  {
    this.grade = grade;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setIntegral(String integral)
  {
    this.integral = integral;
  }

  public void setMobile(String mobile)
  {
    this.mobile = mobile;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setPortrait(String portrait)
  {
    this.portrait = portrait;
  }

  public void setSex(String sex)
  {
    this.sex = sex;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public void setWaitevel(String waitevel)
  {
    this.waitevel = waitevel;
  }

  public void setWaitingdelivery(String waitingdelivery)
  {
    this.waitingdelivery = waitingdelivery;
  }

  public void setWaitpay(String waitpay)
  {
    this.waitpay = waitpay;
  }
}
