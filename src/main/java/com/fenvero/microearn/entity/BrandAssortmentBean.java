/*
 * Reply with status, error, a count held as text and a list declared without an element type, so
 * readers must cast each entry. BrandAssortment describes one entry by id, name and logo.
 */
package com.fenvero.microearn.entity;

import java.util.List;

public class BrandAssortmentBean {
	private String status;
	private String error;
	private String count;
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
	 * An inner, non-static class: creating one needs an outer BrandAssortmentBean instance.
	 */
	public class BrandAssortment {
		private String id;
		private String name;
		private String logo;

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

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}
	}
}
