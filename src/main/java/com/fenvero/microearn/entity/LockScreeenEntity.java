/*
 * Response bean for the lock screen: an ad strategy id, an advert URL, a wallpaper address, left
 * and right money amounts, and status and error strings. The strings start null and the two
 * amounts start at 0.0 until set.
 */
package com.fenvero.microearn.entity;

/**
*@function 锁屏实体；
*/
public class LockScreeenEntity {
	 private String ADStrategyID;
	 private String AdvertURL;
	 /**
	  * Held as a double, so a decimal amount such as 0.1 is stored as a binary approximation.
	  */
	 private double LeftMoney;
	 private double RightMoney;
	 private String error;
	 private String status;
	 private String WallpaperAddress;
	public String getADStrategyID() {
		return ADStrategyID;
	}
	public String getAdvertURL() {
		return AdvertURL;
	}
	public String getError() {
		return error;
	}
	public double getLeftMoney() {
		return LeftMoney;
	}
	public double getRightMoney() {
		return RightMoney;
	}
	public String getStatus() {
		return status;
	}
	public String getWallpaperAddress() {
		return WallpaperAddress;
	}
	public void setADStrategyID(String aDStrategyID) {
		ADStrategyID = aDStrategyID;
	}
	public void setAdvertURL(String advertURL) {
		AdvertURL = advertURL;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setLeftMoney(double leftMoney) {
		LeftMoney = leftMoney;
	}
	public void setRightMoney(double rightMoney) {
		RightMoney = rightMoney;
	}
	 public void setStatus(String status) {
		 this.status = status;
	 }
	public void setWallpaperAddress(String wallpaperAddress) {
		WallpaperAddress = wallpaperAddress;
	}

}
