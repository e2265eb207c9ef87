/*
 * Holds a response with status, error and a list of categories, each one an id and description
 * pair.
 */
package com.fenvero.microearn.entity;

import java.util.List;

public class StoreClassificationBean {
	private String error;
	private List<StoreClassificationBean.Classification> list;
	private String status;

	public String getError() {
		return this.error;
	}

	public List<StoreClassificationBean.Classification> getList() {
		return this.list;
	}

	public String getStatus() {
		return this.status;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setList(List<StoreClassificationBean.Classification> list) {
		this.list = list;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Classification is an inner class, not a static nested one. Each instance holds a reference
	 * to an enclosing StoreClassificationBean, so outside code must create one with outer.new
	 * Classification().
	 */
	public class Classification {
		private String categorydesc;
		private String id;

		public Classification() {
		}

		public String getCategorydesc() {
			return this.categorydesc;
		}

		public String getId() {
			return this.id;
		}

		public void setCategorydesc(String categorydesc) {
			this.categorydesc = categorydesc;
		}

		public void setId(String id) {
			this.id = id;
		}
	}
}
