/*
 * Maps an advert record to the ORMLite table RandomAdvertEntity, which stores only AdvertId,
 * LastInsertTime, LeftMoney and RightMoney. The two wallpaper fields have no DatabaseField
 * annotation, so they live only in memory or in serialized form.
 */
package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "RandomAdvertEntity")
public class RandomAdvertEntity implements Serializable {

	/**
	 * Public so query code can name the insert-time column without repeating the string; the
	 * LastInsertTime field uses it as its column name.
	 */
	public static final String LAST_INSERT_TIME = "LastInsertTime";

	private static final long serialVersionUID = -5949049892821761247L;
	/**
	 * With id = true the key is not generated, so AdvertId must be set before a row is created.
	 */
	@DatabaseField(id = true, columnName = "Id")
	private Integer AdvertId;
	@DatabaseField(columnName = LAST_INSERT_TIME)
	private long LastInsertTime;
	@DatabaseField(columnName = "LeftMoney")
	private String LeftMoney;

	@DatabaseField(columnName = "RightMoney")
	private String RightMoney;

	private LuckScreenWallpaperEntity wallpaper;

	/**
	 * A raw List with no element type; callers cast each element themselves.
	 */
	private List Wallpapers;

	public Integer getAdvertId() {
		return AdvertId;
	}

	public long getLastInsertTime() {
		return LastInsertTime;
	}

	public String getLeftMoney() {
		return LeftMoney;
	}

	public String getRightMoney() {
		return RightMoney;
	}

	public LuckScreenWallpaperEntity getWallpaper() {
		return wallpaper;
	}

	public List getWallpapers() {
		return Wallpapers;
	}

	public void setAdvertId(Integer advertId) {
		AdvertId = advertId;
	}

	public void setLastInsertTime(long lastInsertTime) {
		LastInsertTime = lastInsertTime;
	}

	public void setLeftMoney(String leftMoney) {
		LeftMoney = leftMoney;
	}

	public void setRightMoney(String rightMoney) {
		RightMoney = rightMoney;
	}

	public void setWallpaper(LuckScreenWallpaperEntity wallpaper) {
		this.wallpaper = wallpaper;
	}

	public void setWallpapers(List wallpapers) {
		Wallpapers = wallpapers;
	}
}
