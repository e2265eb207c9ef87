/*
 * Declares an empty class with no fields or methods, so it carries no data of its own.
 */
package com.fenvero.microearn.entity;

public class DetailDataObject
{
}
