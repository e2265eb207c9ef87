/*
 * Serializable reply for one product: status, error, sku and specs as plain strings, and a nested
 * Detail with the product's own fields. Detail is a static nested class, so it can be created and
 * serialized without an outer bean.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;

public class CommodityDetailBean implements Serializable {
	/**
	 * Fixed at 1, so serialized forms stay readable only while the field layout is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String status;
	private String error;
	/**
	 * Sku and specs are held as raw strings and are not parsed here.
	 */
	private String sku;
	private String specs;
	private Detail detail;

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

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSpecs() {
		return specs;
	}

	public void setSpecs(String specs) {
		this.specs = specs;
	}

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	/**
	 * Static so it carries no reference to the outer bean and serializes on its own.
	 */
	public static class Detail implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id;
		private String name;
		private String portrait;
		/**
		 * Photos is one string, not a list; splitting it is left to the reader.
		 */
		private String photos;
		private String sells;
		private String classid;
		private String url;
		private String urlrewrite;
		/**
		 * Grade and sells are text, so comparisons need parsing first.
		 */
		private String grade;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPortrait() {
			return portrait;
		}

		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}

		public String getPhotos() {
			return photos;
		}

		public void setPhotos(String photos) {
			this.photos = photos;
		}

		public String getSells() {
			return sells;
		}

		public void setSells(String sells) {
			this.sells = sells;
		}

		public String getClassid() {
			return classid;
		}

		public void setClassid(String classid) {
			this.classid = classid;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUrlrewrite() {
			return urlrewrite;
		}

		public void setUrlrewrite(String urlrewrite) {
			this.urlrewrite = urlrewrite;
		}

		public String getGrade() {
			return grade;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}
	}
}
