/*
 * Reply carrying status, error and a categories list with no element type, so its entries must be
 * cast by the reader. Category describes one entry by id, name, icon and child.
 */
package com.fenvero.microearn.entity;

import java.util.List;

public class CategoriesWithGlobal {
	private String status;
	private String error;
	private List categories;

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

	public List getCategories() {
		return categories;
	}

	public void setCategories(List categories) {
		this.categories = categories;
	}

	/**
	 * Inner, non-static: an instance can only be made through an enclosing CategoriesWithGlobal.
	 */
	public class Category {
		private String id;
		private String name;
		private String ico;
		/**
		 * Child is kept as a single string and is not parsed into sub-categories here.
		 */
		private String child;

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

		public String getIco() {
			return ico;
		}

		public void setIco(String ico) {
			this.ico = ico;
		}

		public String getChild() {
			return child;
		}

		public void setChild(String child) {
			this.child = child;
		}
	}
}
