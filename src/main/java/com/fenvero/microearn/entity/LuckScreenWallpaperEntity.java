/*
 * ORMLite table mapping for lock-screen wallpaper state, with one row per Id. It keeps the advert
 * and resource ids, the URL, the wallpaper address, a GeneralizeType string and several Long time
 * values for the left and right sides. Each field names its column explicitly, and each column
 * name matches the Java field name. Three string constants repeat some of those names so that
 * query code can refer to columns without typing literals.
 */
package com.fenvero.microearn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName="LuckScreenWallpaperEntity")
public class LuckScreenWallpaperEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Id is the primary key but is not generated, so it must be set before the row is created;
	 * updates and lookups by id depend on it.
	 */
	@DatabaseField(columnName="Id",id=true)
    private Integer Id;
	/**
	 * The time values are Long wrappers, so an unset column reads back as null, and unboxing that
	 * null into a long throws NullPointerException.
	 */
	@DatabaseField(columnName="RightLastTime")
    private Long RightLastTime;
	@DatabaseField(columnName="LeftLastTime")
    private Long LeftLastTime;
	@DatabaseField(columnName="LeftPaddingTime")
    private Long LeftPaddingTime;
	@DatabaseField(columnName="RightPaddingTime")
    private Long RightPaddingTime;
	@DatabaseField(columnName="AdvertId")
    private String AdvertId;
	@DatabaseField(columnName="Url")
    private String Url;
	@DatabaseField(columnName="ResourceId")
    private String ResourceId;
	@DatabaseField(columnName="RightErrorTime")
    private Long RightErrorTime;
	@DatabaseField(columnName="GeneralizeType")
    private String GeneralizeType;
	@DatabaseField(columnName="WallpaperAddress")
	private String WallpaperAddress;
	/**
	 * 上次获取左右时间
	 */
	public static final String RIGHT_LAST_TIME="RightLastTime";
	/**
	 * Each constant must equal the columnName of its field; renaming a column without updating its
	 * constant breaks the queries that use it.
	 */
	public static final String LEFT_LAST_TIME="LeftLastTime";
	public static final String ADVERT_ID="AdvertId";
	
	
	
	public String getAdvertId() {
		return AdvertId;
	}
	public String getGeneralizeType() {
		return GeneralizeType;
	}
	public Integer getId() {
		return Id;
	}
	public Long getLeftLastTime() {
		return LeftLastTime;
	}
	public Long getLeftPaddingTime() {
		return LeftPaddingTime;
	}
	public String getResourceId() {
		return ResourceId;
	}
	public Long getRightErrorTime() {
		return RightErrorTime;
	}
	public Long getRightLastTime() {
		return RightLastTime;
	}
	public Long getRightPaddingTime() {
		return RightPaddingTime;
	}
	public String getUrl() {
		return Url;
	}
	public String getWallpaperAddress() {
		return WallpaperAddress;
	}
	public void setAdvertId(String advertId) {
		AdvertId = advertId;
	}
	public void setGeneralizeType(String generalizeType) {
		GeneralizeType = generalizeType;
	}
	public void setId(Integer id) {
		Id = id;
	}
	public void setLeftLastTime(Long leftLastTime) {
		LeftLastTime = leftLastTime;
	}
	public void setLeftPaddingTime(Long leftPaddingTime) {
		LeftPaddingTime = leftPaddingTime;
	}
	public void setResourceId(String resourceId) {
		ResourceId = resourceId;
	}
	public void setRightErrorTime(Long rightErrorTime) {
		RightErrorTime = rightErrorTime;
	}
	public void setRightLastTime(Long rightLastTime) {
		RightLastTime = rightLastTime;
	}
	public void setRightPaddingTime(Long rightPaddingTime) {
		RightPaddingTime = rightPaddingTime;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public void setWallpaperAddress(String wallpaperAddress) {
		WallpaperAddress = wallpaperAddress;
	}

	
	
	
	
}
