/*
 * Pairs a raw List in commoditys with count, error and status strings, all set and read separately
 * without any checks. The raw type means the compiler does not track element types, so readers
 * must cast each element, and count is kept on its own rather than in step with the list's size.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

public class CommodityListWithGlobal {

	private List commoditys;
	private String count;
	private String error;
	private String status;
	
    public CommodityListWithGlobal(){
    	
    }

	public List getCommoditys() {
		return commoditys;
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

	public void setCommoditys(List commoditys) {
		this.commoditys = commoditys;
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
