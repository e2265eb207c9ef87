package com.fenvero.microearn.entity;

/**
 * 实体顶层类 不需要加入公共属性
 */
public class BaseEntity {

}
