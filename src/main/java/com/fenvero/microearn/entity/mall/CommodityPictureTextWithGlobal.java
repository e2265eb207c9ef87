/*
 * Holds one CommodityPictureText reference alongside error and status strings, with plain setters
 * and getters and no checks. Every field starts null after the no-argument constructor. The getter
 * returns the stored reference itself, so changes made through it show up in this holder.
 */
package com.fenvero.microearn.entity.mall;

public class CommodityPictureTextWithGlobal {

	private String error;
	private CommodityPictureText pictureText;
	private String status;
	
    public CommodityPictureTextWithGlobal(){
    	
    }

	public String getError() {
		return error;
	}

	public CommodityPictureText getPictureText() {
		return pictureText;
	}

	public String getStatus() {
		return status;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setPictureText(CommodityPictureText pictureText) {
		this.pictureText = pictureText;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
