/*
 * Holds one specification record of eight capitalised string fields, with a no-argument
 * constructor, getters, setters and a toString that lists every field. No value is parsed, so
 * every field stays as the exact text that was set. The class has no equals or hashCode, so
 * instances compare by identity, and it can be written with Java serialization.
 */
package com.fenvero.microearn.entity.mall;

import java.io.Serializable;

public class CommoditySpesc implements Serializable{
	
	/**
	 * Kept constant so that streams written before a field change still deserialize; a field
	 * missing from such a stream stays null.
	 */
	private static final long serialVersionUID = 1641305557878246852L;
	private String Amount;
	private String BarCode;
	private String Id;
	private String Price;
	private String SKUCode;
	private String SKUName;
	private String Sales;
	private String SerialNumber;
	public CommoditySpesc(){
		
	}
	public String getAmount() {
		return Amount;
	}
	public String getBarCode() {
		return BarCode;
	}
	public String getId() {
		return Id;
	}
	public String getPrice() {
		return Price;
	}
	public String getSKUCode() {
		return SKUCode;
	}
	public String getSKUName() {
		return SKUName;
	}
	public String getSales() {
		return Sales;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public void setBarCode(String barCode) {
		BarCode = barCode;
	}
	public void setId(String id) {
		Id = id;
	}
	public void setPrice(String price) {
		Price = price;
	}
	/**
	 * The parameter skUCode differs from the field SKUCode only in case, so the bare assignment
	 * writes the field rather than the parameter itself.
	 */
	public void setSKUCode(String skUCode) {
		SKUCode = skUCode;
	}
	public void setSKUName(String skUName) {
		SKUName = skUName;
	}
	public void setSales(String sales) {
		Sales = sales;
	}
	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
	@Override
	public String toString() {
		// Appends the fields in declaration order, separated by ", ". StringBuilder writes a null
		// String as the text null, so a record with only Price "9.9" set prints as CommoditySpesc
		// [Amount=null, BarCode=null, Id=null, Price=9.9, SKUCode=null, SKUName=null, Sales=null,
		// SerialNumber=null].
		StringBuilder buffier = new StringBuilder();
		buffier.append("CommoditySpesc [");
		buffier.append("Amount=").append(Amount).append(", ");
		buffier.append("BarCode=").append(BarCode).append(", ");
		buffier.append("Id=").append(Id).append(", ");
		buffier.append("Price=").append(Price).append(", ");
		buffier.append("SKUCode=").append(SKUCode).append(", ");
		buffier.append("SKUName=").append(SKUName).append(", ");
		buffier.append("Sales=").append(Sales).append(", ");
		buffier.append("SerialNumber=").append(SerialNumber);
		buffier.append("]");
		return buffier.toString();
	}
	
}
