package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the operation table. id is generated on insert, and Amount is stored as a double.
 */
public class AppOperationInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@DatabaseField(generatedId = true)
    private int id;
	
	@DatabaseField(dataType = DataType.STRING)
	private String Mobile;
	
	@DatabaseField(dataType = DataType.INTEGER)
	private int WallpaperId;

	@DatabaseField(dataType = DataType.INTEGER)
	private int AdvertId;	// 广告ID
	
	@DatabaseField(dataType = DataType.DOUBLE)
	private double Amount;		// 余额
	
	/**
	 * New rows default to type 2 unless setType is called.
	 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int type = 2;
	
	/**
	 * Starts as "" so an unset description is stored as empty text, not null.
	 */
	@DatabaseField(dataType = DataType.STRING)
	private String Description = "";
	
	@DatabaseField(dataType = DataType.DATE)
	private Date WriteTime;

	@DatabaseField(dataType = DataType.INTEGER)
	private int Direction;

	public int getAdvertId() {
		return AdvertId;
	}

	public double getAmount() {
		return Amount;
	}

	public String getDescription() {
		return Description;
	}
	public int getDirection() {
		return Direction;
	}

	public int getId() {
		return id;
	}

	public String getMobile() {
		return Mobile;
	}

	public int getType() {
		return type;
	}

	public int getWallpaperId() {
		return WallpaperId;
	}

	public Date getWriteTime() {
		return WriteTime;
	}

	public void setAdvertId(int advertId) {
		AdvertId = advertId;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setDirection(int direction) {
		Direction = direction;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWallpaperId(int wallpaperId) {
		WallpaperId = wallpaperId;
	}

	public void setWriteTime(Date writeTime) {
		WriteTime = writeTime;
	}
	
}
