/*
 * ORMLite-mapped record of one latitude and longitude pair, stored as strings alongside a
 * generated integer id.
 */
package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class LatLang {



	
	 /**
	  * The database assigns this id on insert, which is why the class has no setter for it.
	  */
	 @DatabaseField(generatedId = true, dataType = DataType.INTEGER)
	private int id;

	 @DatabaseField(dataType = DataType.STRING)
	private String Lat;
	 
	 @DatabaseField(dataType = DataType.STRING)
	private String Lng;
	public int getId() {
		return id;
	}

	public String getLat() {
		return Lat;
	}

	public String getLng() {
		return Lng;
	}

	/**
	 * The fields start with an upper-case letter, so the lower-case parameter does not shadow them
	 * and no this is needed.
	 */
	public void setLat(String lat) {
		Lat = lat;
	}

	public void setLng(String lng) {
		Lng = lng;
	}

}
