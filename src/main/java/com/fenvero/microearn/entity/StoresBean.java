/*
 * Holds a response that lists stores, with status and error beside the list. Each Stores entry
 * carries address, hours, counts and logo under storesName.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;
import java.util.List;

public class StoresBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String error;
	/**
	 * list stays null until setList runs, so callers must check it before iterating.
	 */
	private List<Stores> list;
	private String status;

	public String getError() {
		return this.error;
	}

	public List<Stores> getList() {
		return this.list;
	}

	public String getStatus() {
		return this.status;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setList(List<Stores> list) {
		this.list = list;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Stores is an inner class, so serializing a Stores also serializes its enclosing StoresBean
	 * through the hidden outer reference. Creating one needs an existing StoresBean.
	 */
	public class Stores implements Serializable {
		private static final long serialVersionUID = 1L;
		private String addr;
		private String bhEnd;
		private String bhStart;
		private String createTime;
		private String favCount;
		private String logo;
		private String proCount;
		/**
		 * storesName takes the place of the name field used in ShopDetialBean.
		 */
		private String storesName;

		public Stores() {
		}

		public String getAddr() {
			return this.addr;
		}

		public String getBhEnd() {
			return this.bhEnd;
		}

		public String getBhStart() {
			return this.bhStart;
		}

		public String getCreateTime() {
			return this.createTime;
		}

		public String getFavCount() {
			return this.favCount;
		}

		public String getLogo() {
			return this.logo;
		}

		public String getProCount() {
			return this.proCount;
		}

		public String getStoresName() {
			return this.storesName;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}

		public void setBhEnd(String bhEnd) {
			this.bhEnd = bhEnd;
		}

		public void setBhStart(String bhStart) {
			this.bhStart = bhStart;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setFavCount(String favCount) {
			this.favCount = favCount;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setProCount(String proCount) {
			this.proCount = proCount;
		}

		public void setStoresName(String storesName) {
			this.storesName = storesName;
		}
	}
}
