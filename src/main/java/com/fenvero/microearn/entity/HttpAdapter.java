/*
 * Pairs one request parameter name with its value; the constructor sets both public fields, and
 * they can be changed later.
 */
package com.fenvero.microearn.entity;

/**
 * 将http请求的参数封装到一个key-value对象里去；
 */
public class HttpAdapter
{

  /** 请求时，key的取值；回应时key的取值 */
  public String key;
  /** 请求时，key对应的值 */
  public String value;

  public HttpAdapter(String key, String value)
  {
    this.key = key;
    this.value = value;
  }

}
