/*
 * Holds the parameters of an agent-list lookup by position and category and renders them as four
 * XML elements: lng, Lat, distance and SerialNumber, in that order and unescaped.
 */
package com.fenvero.microearn.entity.mall;

/**
 * 获取代理点列表请求实体类
 */
public class RequestAgentList {
	/**
	 * The empty defaults mean unset coordinates are sent as empty elements, such as <lng></lng>,
	 * rather than "null".
	 */
	private String lng = "";//经度
	private String Lat = "";//纬度
	/**
	 * Unless setDistance is called, every request sends 100000.
	 */
	private String distance = "100000";//距离
	private String SerialNumber = "";//大类ID（0代表全部）

	public String getDistance() {
		return distance;
	}
	public String getLat() {
		return Lat;
	}
	public String getLng() {
		return lng;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setLat(String lat) {
		Lat = lat;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
	
	@Override
	public String toString() {
		return toXML();
	}
	
	public String toXML(){
		StringBuilder builder = new StringBuilder();
		builder.append("<lng>").append(lng).append("</lng>");
		builder.append("<Lat>").append(Lat).append("</Lat>");
		builder.append("<distance>").append(distance).append("</distance>");
		builder.append("<SerialNumber>").append(SerialNumber).append("</SerialNumber>");
		return builder.toString();
	}
}
