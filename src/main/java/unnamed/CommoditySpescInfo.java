/*
 * Models one commodity specification tied to a shop and converts to and from CommoditySpesc. The
 * uniqueKey comes from AppUtils.buildUniqueKey applied to the spec id and the shop id.
 */
package unnamed;

import com.fenvero.microearn.entity.mall.CommoditySpesc;

public class CommoditySpescInfo extends ModelBase{
	private String shopId;
	private String id;
	private String price;
	private String skuCode;
	private String skuName;
	private String amount;
	private String barCode;
	private String sales;
	private String code;
	private String uniqueKey;
	private int index;


	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getUniqueKey() {
		return uniqueKey;
	}

	public String getPrice() {
		return price;
	}

	public CommoditySpescInfo() {
	} 
	
	public CommoditySpescInfo(CommoditySpesc spesc,String shopId) {
		this.amount = spesc.getAmount();
		this.barCode = spesc.getBarCode();
		this.shopId = shopId;
		this.id = spesc.getId();
		// This line must run after id is assigned on the line above; otherwise the key would be
		// built from a null id.
		this.uniqueKey = AppUtils.buildUniqueKey(this.id, shopId);
		this.price = spesc.getPrice();
		this.skuCode = spesc.getSKUCode();
		this.skuName = spesc.getSKUName();
		this.sales = spesc.getSales();
	}
	
	/**
	 * Only seven fields are copied back. shopId, uniqueKey, code and index stay behind, so a round
	 * trip through this method loses them.
	 */
	public CommoditySpesc toCommoditySpesc(){
		CommoditySpesc spesc = new CommoditySpesc();
		spesc.setAmount(amount);
		spesc.setBarCode(barCode);
		spesc.setId(id);
		spesc.setPrice(price);
		spesc.setSales(sales);
		spesc.setSKUCode(skuCode);
		spesc.setSKUName(skuName);
		
		return spesc;
	}
}
