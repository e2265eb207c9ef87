package com.fenvero.microearn.entity;

/**
 * 现金增值接口实体类
 * 
 */
public class CashWithdraw extends ExchangeAndCashList {

	private static final long serialVersionUID = 8800542951551591295L;

	public CashWithdraw() {
		super();
	}

	/**
	 * Every value is stored as given, and nothing is parsed or checked.
	 */
	public CashWithdraw(String id, String type, String name,
			String prodContent, String commission, String imageUrl,
			String description, String exchangeCount, String status,
			String createTime, String currentInventory) {
		super();
		Id = id;
		Type = type;
		Name = name;
		ProdContent = prodContent;
		Commission = commission;
		ImageUrl = imageUrl;
		Description = description;
		ExchangeCount = exchangeCount;
		Status = status;
		CreateTime = createTime;
		CurrentInventory = currentInventory;
	}

	/**
	 * These fields are declared after the constructor but are set before it runs its body, so the
	 * assignments above are kept.
	 */
	private String Id; // ID id
	private String Type; // 商品或现金分类
	private String Name; // 增值额度名称
	private String ProdContent; // 商品描述内容
	/**
	 * Commission, counts and inventory stay strings. Callers must parse them before comparing or
	 * doing math.
	 */
	private String Commission; // 增值额度所需酬劳值
	private String ImageUrl; // 图片地址url
	private String Description; // 描述
	private String ExchangeCount; // 兑换次数
	private String Status; // 状态码
	private String CreateTime; // 创建时间
	private String CurrentInventory; // 当前库存

	@Override
	public String getCommission() {
		return Commission;
	}

	@Override
	public String getCreateTime() {
		return CreateTime;
	}

	@Override
	public String getCurrentInventory() {
		return CurrentInventory;
	}

	@Override
	public String getDescription() {
		return Description;
	}

	@Override
	public String getExchangeCount() {
		return ExchangeCount;
	}

	public String getId() {
		return Id;
	}

	@Override
	public String getImageUrl() {
		return ImageUrl;
	}

	@Override
	public String getName() {
		return Name;
	}

	@Override
	public String getProdContent() {
		return ProdContent;
	}

	@Override
	public String getStatus() {
		return Status;
	}

	@Override
	public String getType() {
		return Type;
	}

	@Override
	public void setCommission(String commission) {
		Commission = commission;
	}

	@Override
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	@Override
	public void setCurrentInventory(String currentInventory) {
		CurrentInventory = currentInventory;
	}

	@Override
	public void setDescription(String description) {
		Description = description;
	}

	@Override
	public void setExchangeCount(String exchangeCount) {
		ExchangeCount = exchangeCount;
	}

	public void setId(String id) {
		Id = id;
	}

	@Override
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	@Override
	public void setName(String name) {
		Name = name;
	}

	@Override
	public void setProdContent(String prodContent) {
		ProdContent = prodContent;
	}

	@Override
	public void setStatus(String status) {
		Status = status;
	}

	@Override
	public void setType(String type) {
		Type = type;
	}

}
