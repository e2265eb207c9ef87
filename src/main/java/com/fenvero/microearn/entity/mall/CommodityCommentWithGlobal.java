/*
 * Wraps a raw List in Comments together with count, error and status strings, each set and read on
 * its own. Because the list is raw, its element type is not checked at compile time and callers
 * must cast what they take out. count is stored separately rather than derived from the list size,
 * so the two can disagree.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

public class CommodityCommentWithGlobal {
	
	private List Comments;
	private String count;
	private String error;
	private String status;
	
    public CommodityCommentWithGlobal(){
    	
    }

	public List getComments() {
		return Comments;
	}

	public String getCount() {
		return count;
	}

	public String getError() {
		return error;
	}

	public String getStatus() {
		return status;
	}

	public void setComments(List comments) {
		Comments = comments;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
}
