package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A row in the AppInstalled table of the statistics database. LeftMoney is stored as text and is
 * never parsed here.
 */
public class AppInstalled implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@DatabaseField(generatedId = true)
    private int id;
	@DatabaseField(dataType = DataType.STRING)
	private String name;	// 应用名	
	@DatabaseField(dataType = DataType.STRING)
	private String adverId;		// 广告ID
	@DatabaseField(dataType = DataType.STRING)
	private String WallpaperId;
	@DatabaseField(dataType = DataType.STRING)
	private String LeftMoney;
	
	/**
	 * OrmLite needs this no-argument constructor to build rows it reads back.
	 */
	public AppInstalled(){}
	
	/**
	 * id is not set here. The database assigns it on insert.
	 */
	public AppInstalled(String name, String adverId,
			String wallpaperId, String leftMoney) {
		super();
		this.name = name;
		this.adverId = adverId;
		WallpaperId = wallpaperId;
		LeftMoney = leftMoney;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAdverId() {
		return adverId;
	}
	public int getId() {
		return id;
	}
	public String getLeftMoney() {
		return LeftMoney;
	}
	public String getName() {
		return name;
	}
	public String getWallpaperId() {
		return WallpaperId;
	}
	public void setAdverId(String adverId) {
		this.adverId = adverId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLeftMoney(String leftMoney) {
		LeftMoney = leftMoney;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setWallpaperId(String wallpaperId) {
		WallpaperId = wallpaperId;
	}
	
}
