/*
 * Bean for the mall member profile: id, portrait, name, sex, grade, mobile and createtime, plus
 * amount, integral and exchange, and the fields waitpay, waitingdelivery, delivered and waitevel.
 * All fourteen fields are strings that start null, and the getters and setters pass values through
 * unchanged. Callers must parse any numeric value and allow for null. Unlike MemberInfo it has no
 * status or error fields, though the other fourteen fields are the same.
 */
package com.fenvero.microearn.entity;

/**
 * 功能描述：<br>
 * 商城个人信息BEAN；<br>
 */
public class Member
{
  /**
   * Every field here has the same name as a field in MemberInfo, so values can be copied across by
   * pairing each getter with the matching setter.
   */
  private String id;
  private String portrait;
  private String name;
  private String grade;
  private String createtime;
  /**
   * Stored as text like every other field; parse it before arithmetic and treat null as not yet
   * provided.
   */
  private String amount;
  private String integral;
  private String mobile;
  private String exchange;
  private String waitingdelivery;
  private String sex;
  private String delivered;
  private String waitpay;
  private String waitevel;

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
