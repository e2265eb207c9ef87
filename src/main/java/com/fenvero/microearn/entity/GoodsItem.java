/*
 * Cart entry for a commodity that bundles the commodity detail, the chosen spec, an optional
 * agent, an id and a quantity. It computes its line total from the spec's price string.
 */
package com.fenvero.microearn.entity;

import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.CommoditySpesc;

import java.io.Serializable;

public class GoodsItem extends CartItem implements Serializable
{
  private static final long serialVersionUID = -5480691362897268071L;
  private Agent agent;
  CommodityDetailBean commodityDetailBean;
  private int num;
  private String id;
  CommoditySpesc spesc;

  public GoodsItem(CommodityDetailBean commodityDetailBean, CommoditySpesc spesc, Agent agent, String id, int num)
  {
    this.commodityDetailBean = commodityDetailBean;
    this.spesc = spesc;
    this.num = num;
    this.agent = agent;
    this.id = id;
    // Sets the type field inherited from CartItem to 2 for every goods item built here.
    this.type = 2;
  }

  public Agent getAgent()
  {
    return this.agent;
  }

  /**
   * Returns null when no agent was given, so callers do not need to check agent themselves.
   */
  public String getAgentId()
  {
    if (this.agent != null)
      return this.agent.getId();
    return null;
  }

  public CommodityDetailBean getCommodityDetailBean()
  {
    return this.commodityDetailBean;
  }

  public String getId()
  {
    return this.id;
  }

  /**
   * Parses the spec price and multiplies it by num; for price "12.5" and num 3 the result is 37.5.
   * Any failure, including a null spec or a non-numeric price, leaves price at 0, so the result is
   * 0. Float arithmetic can also round the total.
   */
  public float getItemPrice()
  {
    float price = 0.0F;
    try
    {
      price = Float.parseFloat(this.spesc.getPrice());
    } catch (Exception e){}
    return price * num;
  }

  public int getNum()
  {
    return this.num;
  }

  public CommoditySpesc getSpesc()
  {
    return this.spesc;
  }

  public void setNum(int num)
  {
    this.num = num;
  }
}
