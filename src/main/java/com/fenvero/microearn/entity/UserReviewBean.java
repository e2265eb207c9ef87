/*
 * Holds a list of review records with a count, status and error. The list field is named lis, and
 * its getter and setter follow that name.
 */
package com.fenvero.microearn.entity;

import java.util.List;

public class UserReviewBean {
	/**
	 * count is text, and nothing ties it to the size of lis, so the two can differ.
	 */
	private String count;
	private String error;
	private List<Review> lis;
	private String status;

	public String getCount() {
		return this.count;
	}

	public String getError() {
		return this.error;
	}

	public List<Review> getLis() {
		return this.lis;
	}

	public String getStatus() {
		return this.status;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setLis(List<Review> lis) {
		this.lis = lis;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Review is an inner class, so each instance keeps a reference to its enclosing UserReviewBean
	 * and must be created through one.
	 */
	public class Review {
		private String against;
		/**
		 * against, agrees and scores are strings, so they need parsing before any arithmetic.
		 */
		private String agrees;
		private String data;
		private String pid;
		private String proname;
		private String remark;
		private String scores;
		private String username;

		public Review() {
		}

		public String getAgainst() {
			return this.against;
		}

		public String getAgrees() {
			return this.agrees;
		}

		public String getData() {
			return this.data;
		}

		public String getPid() {
			return this.pid;
		}

		public String getProname() {
			return this.proname;
		}

		public String getRemark() {
			return this.remark;
		}

		public String getScores() {
			return this.scores;
		}

		public String getUsername() {
			return this.username;
		}

		public void setAgainst(String against) {
			this.against = against;
		}

		public void setAgrees(String agrees) {
			this.agrees = agrees;
		}

		public void setData(String data) {
			this.data = data;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setProname(String proname) {
			this.proname = proname;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setScores(String scores) {
			this.scores = scores;
		}

		public void setUsername(String username) {
			this.username = username;
		}
	}
}
