/*
 * Serializable reply for a product list: status, error, a count kept as text and a list with no
 * element type. CommodityBean holds one product's id, name, price, portrait, sells, grade and a
 * favorite flag.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String status;
	private String error;
	private String count;
	/**
	 * Raw list, so each entry must be cast by the reader.
	 */
	private List list;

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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	/**
	 * Inner and non-static, so serializing one also writes its enclosing CommodityListBean.
	 */
	public class CommodityBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id;
		private String name;
		/**
		 * Price is text, not a number.
		 */
		private String price;
		private String portrait;
		private String sells;
		private String grade;
		/**
		 * A primitive boolean, so it reads false until set.
		 */
		private boolean favorite;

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

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getPortrait() {
			return portrait;
		}

		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}

		public String getSells() {
			return sells;
		}

		public void setSells(String sells) {
			this.sells = sells;
		}

		public String getGrade() {
			return grade;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public boolean isFavorite() {
			return favorite;
		}

		public void setFavorite(boolean favorite) {
			this.favorite = favorite;
		}
	}
}
