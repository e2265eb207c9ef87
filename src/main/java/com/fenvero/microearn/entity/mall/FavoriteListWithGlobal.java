/*
 * Bundles a raw List of favorites with count, error and status strings, each set and read on its
 * own. Elements are untyped, so callers must cast them. Nothing ties count to the list's actual
 * size, or status to error.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

public class FavoriteListWithGlobal {
	private String count;
	private String error;
	private List favorites;
	private String status;
    public FavoriteListWithGlobal(){
    	
    }
	public String getCount() {
		return count;
	}
	public String getError() {
		return error;
	}
	public List getFavorites() {
		return favorites;
	}
	public String getStatus() {
		return status;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setFavorites(List favorites) {
		this.favorites = favorites;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
