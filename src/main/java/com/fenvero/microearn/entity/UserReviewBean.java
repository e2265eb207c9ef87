package com.fenvero.microearn.entity;

import java.util.List;

/**
 * count is held apart from lis, and nothing here keeps the two consistent.
 */
public class UserReviewBean {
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

	public void setCount(String paramString) {
		this.count = paramString;
	}

	public void setError(String paramString) {
		this.error = paramString;
	}

	public void setLis(List<Review> paramList) {
		this.lis = paramList;
	}

	public void setStatus(String paramString) {
		this.status = paramString;
	}

	/**
	 * Non-static inner class: each Review is tied to an enclosing UserReviewBean, so direct
	 * construction needs outer.new Review(). Scores and vote counts are text.
	 */
	public class Review {
		private String against;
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

		public void setAgainst(String paramString) {
			this.against = paramString;
		}

		public void setAgrees(String paramString) {
			this.agrees = paramString;
		}

		public void setData(String paramString) {
			this.data = paramString;
		}

		public void setPid(String paramString) {
			this.pid = paramString;
		}

		public void setProname(String paramString) {
			this.proname = paramString;
		}

		public void setRemark(String paramString) {
			this.remark = paramString;
		}

		public void setScores(String paramString) {
			this.scores = paramString;
		}

		public void setUsername(String paramString) {
			this.username = paramString;
		}
	}
}
