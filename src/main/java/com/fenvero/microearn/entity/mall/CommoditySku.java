/*
 * Groups a base CommoditySkuEntity with a raw list of items, carries XStream aliases for mapping
 * both to XML, and renders them in toString. No constructor is declared, so the default one leaves
 * both fields null.
 */
package com.fenvero.microearn.entity.mall;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * 商品的sku
 * */
public class CommoditySku {
   
	/**
	 * XStream reads and writes this field under the element name base, so renaming the Java field
	 * leaves the XML name unchanged.
	 */
	@XStreamAlias("base")
	private CommoditySkuEntity base;

	@XStreamAlias("items")
	private List items;

	public CommoditySkuEntity getBase() {
		return base;
	}

	public List getItems() {
		return items;
	}


	public void setBase(CommoditySkuEntity base) {
		this.base = base;
	}


	public void setItems(List items) {
		this.items = items;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CommoditySku [base=").append(base);
		sb.append(", items=");
		// A null list prints nothing after "items=", while a null base is printed as the text null
		// by append.
		if(items!=null)
			for(int i=0;i<items.size();i++){
				// Each element is cast to CommoditySkuEntity, so every element must be one, or
				// toString throws ClassCastException. Entries are appended with no separator: two
				// items whose strings are A and B render as "items=AB]".
				sb.append(((CommoditySkuEntity)items.get(i)).toString());
			}
		sb.append("]");
		return sb.toString();
	}

	
}
