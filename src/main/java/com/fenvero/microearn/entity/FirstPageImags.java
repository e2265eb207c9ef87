/*
 * Reply with status, error and a typed list of ImageInfo entries, each an image address and a tag.
 */
package com.fenvero.microearn.entity;

import java.util.List;

public class FirstPageImags {
	private String status;
	private String error;
	/**
	 * Typed, unlike the raw lists of the other beans, so no cast is needed.
	 */
	private List<ImageInfo> listImg;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List<ImageInfo> getListImg() {
		return listImg;
	}

	public void setListImg(List<ImageInfo> listImg) {
		this.listImg = listImg;
	}

	/**
	 * Static, so entries can be made without an outer FirstPageImags.
	 */
	public static class ImageInfo {
		private String img;
		private String tag;

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getTag() {
			return tag;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}
	}
}
