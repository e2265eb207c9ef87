/*
 * Lets the user pick a variant of a physical commodity, set a quantity and choose a payment route
 * before opening MallOrderConfirmActivity. onCreate takes a CommodityDetailBean from the intent,
 * parses its sku and specs JSON into skuList and specList, builds one row of choices per sku
 * attribute and requests the account balance, which arrives in onResult. Other classes reach the
 * selection arrays through static getters and call refreshSelectedSpec, which looks up the
 * matching spec and reprices the order. The quantity buttons and both pay buttons depend on
 * selectedSpec, and balance payment also needs userIncome.
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderConfirmActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.UserIncome;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.CommoditySku;
import com.fenvero.microearn.entity.mall.CommoditySkuEntity;
import com.fenvero.microearn.entity.mall.CommoditySpesc;
import com.fenvero.microearn.widget.MyGridView;
import com.fenvero.microearn.widget.ProgressWheel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequests;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.DebugLog;
import unnamed.ResultCallback;
import unnamed.SkuAdapter;
import unnamed.SkuItemClickListener;

public class PhysicalCommoditySKUChooseActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {

	private CommodityDetailBean commodityDetail = null;
	private CommodityDetailBean.Detail detail = null;
	private List skuList = null;
	private List specList = null;
	/**
	 * Sized to skuList in buildSkuViews. matchSelectedSpec and the quantity buttons treat an empty
	 * slot of selectedValues as an attribute not yet chosen.
	 */
	private String[] selectedKeys = null;
	private String[] selectedValues = null;
	private CommoditySku currentSku = null;
	/**
	 * Spec that matches every selected value, or null; the unit price, stock and order extras all
	 * come from it.
	 */
	private CommoditySpesc selectedSpec = null;
	private Agent agent = null;
	/**
	 * The quantity buttons keep it between 1 and the spec's stock, and they re-read it from
	 * amountView first.
	 */
	private int quantity = 1;
	private int payType = 0;// 支付方式，0支付宝，1账户余额

	private ProgressWheel progressWheel3;
	private TextView priceView, amountView, totalPriceView, balanceView;
	private LinearLayout skuContainer;

	private Drawable unchoosedDrawable, chosenDrawable;
	private int normalTextColor, chosenTextColor;
	private LayoutInflater inflater = null;

	/**
	 * Keeps at least one and at most two decimals, so 50 shows as "50.0" and 19.85 as "19.85".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.0#");
	private UserIncome userIncome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_submit);
		getIntent().putExtra("title", "订单操作");
		commodityDetail = (CommodityDetailBean) getIntent().getSerializableExtra("CommodityDetailBean");
		// Without the bean or its detail the screen closes, since every later step reads from it.
		if (commodityDetail != null && commodityDetail.getDetail() != null) {
			initViews();

			detail = commodityDetail.getDetail();
			parseSkuAndSpecs(commodityDetail);

			// Rows are built only when both lists have entries. Otherwise the user is told no
			// attributes exist, but the balance is still requested.
			if (skuList != null && skuList.size() > 0 && specList != null
					&& specList.size() > 0) {
				buildSkuViews();
			} else {
				Toast.makeText(PhysicalCommoditySKUChooseActivity.this,
						"该产品未添加属性", Toast.LENGTH_SHORT).show();
			}
			progressWheel3.show();
			// The progress wheel shown here is hidden again by onProgress or onResult.
			ApiRequests.fetchMessages(this, this);
		} else {
			AppLogger.debug("PhysicalCommoditySKUChooseActivity", "商品详情数据为空，finsh()");
			this.finish();
		}
	}

	@Override
	public void onProgress(int state, int progress) {
		progressWheel3.hide();
	}

	@Override
	public void onResult(int state, Object result) {
		progressWheel3.hide();
		// A null result is only logged and userIncome stays null, so balance payment will ask the
		// user to wait and will request it again.
		if (result == null) {
			AppLogger.debug("PhysicalCommoditySKUChooseActivity", "action:"
					+ state + " ,返回数据为空。");
		} else {
			HashMap resultMap = (HashMap) result;
			String temp = (String) resultMap.get("status");
			String error = (String) resultMap.get("error");
			// Only state 17 is handled: it fills userIncome and the balance text, or shows the
			// server's error.
			switch (state) {
			case 17:
				if ("1".equals(temp)) {
					userIncome = (UserIncome) resultMap.get("entity");
					if (userIncome != null) {
						float money = AppUtils.toFloat(userIncome.getAmount());
						balanceView.setText("¥" + priceFormat.format(money)
								+ "元");
					} else {
						AppLogger
								.debug("PhysicalCommoditySKUChooseActivity",
										"获取用户收益数据成功，但数据实体为空。");
					}
				} else {
					Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Must run before buildSkuViews and onResult, which use inflater, skuContainer and
	 * balanceView.
	 */
	private void initViews() {
		inflater = (LayoutInflater) (getSystemService(LAYOUT_INFLATER_SERVICE));

		unchoosedDrawable = this.getResources().getDrawable(
				R.drawable.shape_sku_unchoosed);
		chosenDrawable = this.getResources().getDrawable(
				R.drawable.shape_sku_choosed);

		normalTextColor = this.getResources().getColor(R.color.black);
		chosenTextColor = this.getResources().getColor(R.color.black);

		progressWheel3=ProgressWheel.attach((RelativeLayout)this.findViewById(R.id.rlRoot));
		priceView = (TextView) this.findViewById(R.id.tvPrice);
		amountView = (TextView) this.findViewById(R.id.tvAmount);
		totalPriceView = (TextView) this.findViewById(R.id.tvTotalPrice);
		balanceView = (TextView) this.findViewById(R.id.tvAcountMoney);
		skuContainer = (LinearLayout) this.findViewById(R.id.llSKUContainer);
		this.findViewById(R.id.btnAmountMinus).setOnClickListener(this);
		this.findViewById(R.id.btnAmountPlus).setOnClickListener(this);
		this.findViewById(R.id.btnPayByAlipay).setOnClickListener(this);
		this.findViewById(R.id.btnPayByCoupon).setOnClickListener(this);
	}

	/**
	 * 解析属性和规格数据
	 */
	private void parseSkuAndSpecs(CommodityDetailBean data) {
		String sku = data.getSku();
		DebugLog.info("PhysicalCommoditySKUChooseActivity", "sku=" + sku);
		// If the sku string is not a JSON array, skuList stays null. A missing key inside an entry
		// ends the loop but keeps entries already added, because skuList is assigned before the
		// loop.
		try {
			JSONArray jsonArray = new JSONArray(sku);
			if (jsonArray != null) {
				skuList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each entry needs a "base" object naming the attribute and an "items" array
					// of its choices, all read as key/val strings.
					CommoditySku tempSku = new CommoditySku();
					JSONObject jsonObjectBase = jsonArray.getJSONObject(i)
							.getJSONObject("base");
					if (jsonObjectBase != null) {
						CommoditySkuEntity tempCommoditySkuEntity = new CommoditySkuEntity();
						tempCommoditySkuEntity
								.setKey(jsonObjectBase.getString("key"));
						tempCommoditySkuEntity.setVal(jsonObjectBase
								.getString("val"));
						tempSku.setBase(tempCommoditySkuEntity);
					}

					JSONArray jsonArrayItems = jsonArray.getJSONObject(i)
							.getJSONArray("items");
					if (jsonArrayItems != null) {
						List tempItems = new ArrayList();
						for (int j = 0; j < jsonArrayItems.length(); j++) {
							CommoditySkuEntity tempCommoditySkuEntity = new CommoditySkuEntity();
							tempCommoditySkuEntity.setKey(jsonArrayItems
									.getJSONObject(j).getString("key"));
							tempCommoditySkuEntity.setVal(jsonArrayItems
									.getJSONObject(j).getString("val"));
							tempItems.add(tempCommoditySkuEntity);
						}
						tempSku.setItems(tempItems);
					}
					skuList.add(tempSku);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (skuList != null) {
			for (int i = 0; i < skuList.size(); i++) {
				DebugLog.info("PhysicalCommoditySKUChooseActivity",
						((CommoditySku) skuList.get(i)).toString());
			}
		}

		String specs = data.getSpecs();
		DebugLog.info("PhysicalCommoditySKUChooseActivity", "specs=" + specs);
		// Same failure handling as the sku block: unparsable specs leave specList null, and a bad
		// entry keeps the earlier ones.
		try {
			JSONArray jsonArray = new JSONArray(specs);
			if (jsonArray != null) {
				specList = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++) {
					CommoditySpesc tempSpec = new CommoditySpesc();
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					// All spec fields are read as strings; Amount is used as the stock and Price
					// as the unit price.
					tempSpec.setAmount(jsonObject.getString("Amount"));
					tempSpec.setBarCode(jsonObject.getString("BarCode"));
					tempSpec.setPrice(jsonObject.getString("Price"));
					tempSpec.setId(jsonObject.getString("Id"));
					tempSpec.setSKUCode(jsonObject.getString("SKUCode"));
					tempSpec.setSKUName(jsonObject.getString("SKUName"));
					tempSpec.setSales(jsonObject.getString("Sales"));
					tempSpec.setSerialNumber(jsonObject
							.getString("SerialNumber"));
					specList.add(tempSpec);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (specList != null) {
			for (int i = 0; i < specList.size(); i++) {
				DebugLog.info("PhysicalCommoditySKUChooseActivity",
						((CommoditySpesc) specList.get(i)).toString());
			}
		}
	}

	/**
	 * 判断余额是否够用
	 */
	private boolean isBalanceEnough() {
		// Requires userIncome and selectedSpec, which onClick checks first. With a balance of 50
		// and a price of 12.5, quantity 4 needs 50 and passes, while quantity 5 needs 62.5 and
		// fails; a zero balance fails every time.
		float balanceCurrent = AppUtils.toFloat(userIncome.getAmount());
		float needMoney = AppUtils.toFloat(selectedSpec.getPrice())
				* quantity;
		if (balanceCurrent != 0 && balanceCurrent >= needMoney) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 打开下一页（订单提交页面）
	 */
	private void goToOrderConfirm() {
		if (commodityDetail == null || commodityDetail.getDetail() == null) {
			Toast.makeText(PhysicalCommoditySKUChooseActivity.this, "商品信息不全，无法购买",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (selectedSpec == null) {
			Toast.makeText(PhysicalCommoditySKUChooseActivity.this, "请选择商品规格",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Example: stock 3 allows quantities 1 to 3, and stock 0 blocks any order.
		if (AppUtils.toInt(selectedSpec.getAmount()) <= 0
				|| quantity > AppUtils.toInt(selectedSpec.getAmount())) {
			Toast.makeText(PhysicalCommoditySKUChooseActivity.this,
					"抱歉，此规格商品的库存不足", Toast.LENGTH_SHORT).show();
			return;
		}

		// The local agent has a fixed id and name and hides the field of the same name.
		Agent agent = new Agent();
		agent.setId("888888");
		agent.setName("锁屏微赚");
		Intent intent = new Intent(PhysicalCommoditySKUChooseActivity.this,
				MallOrderConfirmActivity.class);
		intent.putExtra("commodityDetailBean", commodityDetail);
		intent.putExtra("commoditySpesc", selectedSpec);
		intent.putExtra("agent", agent);
		intent.putExtra("quantity", quantity);
		intent.putExtra("payType", payType);
		PhysicalCommoditySKUChooseActivity.this.startActivity(intent);
	}

	private void decreaseAmount() {
		// Quantity is re-read from the shown amount before it changes.
		quantity = AppUtils.toInt(amountView.getText().toString());
		if (selectedSpec == null) {
			// Names the first unchosen attribute by its base key. If building that message throws,
			// the loop moves on to the next empty slot, and the generic prompt follows when none
			// succeeds.
			if (selectedValues != null) {
				for (int i = 0; i < selectedValues.length; i++) {
					if (TextUtils.isEmpty(selectedValues[i])) {
						try {
							Toast.makeText(
									PhysicalCommoditySKUChooseActivity.this,
									"请选择"
											+ AppUtils
													.toDisplayText(((CommoditySku) skuList
															.get(i)).getBase()
															.getKey()),
									Toast.LENGTH_SHORT).show();
							return;
						} catch (Exception e) {

						}
					}
				}
			}
			Toast.makeText(PhysicalCommoditySKUChooseActivity.this, "请选择商品规格",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Never goes below 1. Example: price 12.5 with quantity 3 drops to 2, and the total shows
		// ¥25.0元.
		if (quantity > 1) {
			quantity--;
			amountView.setText("" + quantity);
			float totalMoney = AppUtils.toFloat(selectedSpec.getPrice())
					* quantity;
			totalPriceView.setText("¥" + priceFormat.format(totalMoney) + "元");
		}
	}

	private void increaseAmount() {
		quantity = AppUtils.toInt(amountView.getText().toString());
		if (selectedSpec == null) {
			if (selectedValues != null) {
				for (int i = 0; i < selectedValues.length; i++) {
					if (TextUtils.isEmpty(selectedValues[i])) {
						try {
							Toast.makeText(
									PhysicalCommoditySKUChooseActivity.this,
									"请选择"
											+ AppUtils
													.toDisplayText(((CommoditySku) skuList
															.get(i)).getBase()
															.getKey()),
									Toast.LENGTH_SHORT).show();
							return;
						} catch (Exception e) {

						}
					}
				}
			}
			Toast.makeText(PhysicalCommoditySKUChooseActivity.this, "请选择商品规格",
					Toast.LENGTH_SHORT).show();
			return;
		}

		int amount = AppUtils.toInt(selectedSpec.getAmount());
		// With no stock the amount text shows 0, though quantity itself is left unchanged.
		if (amount <= 0) {
			amountView.setText("0");
			Toast.makeText(PhysicalCommoditySKUChooseActivity.this,
					"抱歉，此规格商品的库存不足", Toast.LENGTH_SHORT).show();
			return;
		}

		// Stops at the stock: with stock 3, a quantity of 3 gives the out-of-stock notice instead
		// of becoming 4.
		if (quantity < amount) {
			quantity++;
			amountView.setText("" + quantity);
			float totalMoney = AppUtils.toFloat(selectedSpec.getPrice())
					* quantity;
			totalPriceView.setText("¥" + priceFormat.format(totalMoney) + "元");
		} else {
			Toast.makeText(PhysicalCommoditySKUChooseActivity.this, "库存已要完!",
					Toast.LENGTH_SHORT).show();
		}
	}

	private RelativeLayout createSkuRow() {
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.line_physical_commodity_sku_choose, null);
		return view;
	}

	private void buildSkuViews() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Every row shares these params, so each gets a 10 dp top margin.
		params.topMargin = AppUtils.dpToPx(10);
		if (skuList != null && skuList.size() > 0) {
			// Both arrays get one slot per sku entry, including entries that are skipped below.
			selectedKeys = new String[skuList.size()];
			selectedValues = new String[skuList.size()];
			skuContainer.removeAllViews();
			for (int i = 0; i < skuList.size(); i++) {
				RelativeLayout skuRow = createSkuRow();

				TextView tvBase = (TextView) skuRow.findViewById(R.id.tvBase);

				MyGridView gvItems = (MyGridView) skuRow
						.findViewById(R.id.gvItems);
				// A transparent selector clears the grid's own press highlight.
				gvItems.setSelector(new ColorDrawable(0));
				if (skuList.get(i) != null
						&& ((CommoditySku) skuList.get(i)).getBase() != null
						&& ((CommoditySku) skuList.get(i)).getItems() != null) {
					tvBase.setText(AppUtils
							.toDisplayText(((CommoditySku) skuList.get(i)).getBase()
									.getKey()));
					// Each adapter gets its row index i, which is the same index as its slot in
					// selectedKeys and selectedValues.
					SkuAdapter tempAdapter = new SkuAdapter(PhysicalCommoditySKUChooseActivity.this,
							(CommoditySku) skuList.get(i), i);
					gvItems.setAdapter(tempAdapter);
					gvItems.setOnItemClickListener(new SkuItemClickListener(
							PhysicalCommoditySKUChooseActivity.this));
					skuContainer.addView(skuRow, params);
				}
			}
		}
	}

	// 根据已选的各项属性查找对应的规格
	private void matchSelectedSpec() {
		if (specList != null) {
			// Cleared first, so a selection that no longer matches any spec drops the previous
			// one. This relies on selectedValues having been allocated by buildSkuViews.
			selectedSpec = null;
			for (int i = 0; i < specList.size(); i++) {
				String skuCode = ((CommoditySpesc) specList.get(i)).getSKUCode();
				boolean matched = false;
				// A spec matches only when every selected value is non-empty and is contained in
				// its SKUCode. The first match in list order wins. With no match, selectedSpec
				// stays null.
				for (int j = 0; j < selectedValues.length; j++) {
					matched = true;
					if (TextUtils.isEmpty(selectedValues[j])) {
						matched = false;
						break;
					} else if (!skuCode.contains(selectedValues[j])) {
						matched = false;
						break;
					}
				}

				if (matched) {
					selectedSpec = (CommoditySpesc) specList.get(i);
					// Price and total use the current quantity; for example, price 12.5 with
					// quantity 2 shows a total of ¥25.0元.
					priceView.setText("￥" + selectedSpec.getPrice() + "元");
					float totalMoney = AppUtils.toFloat(selectedSpec
							.getPrice())
							* quantity;
					totalPriceView.setText("¥" + priceFormat.format(totalMoney)
							+ "元");
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAmountMinus:
			decreaseAmount();
			break;
		case R.id.btnAmountPlus:
			increaseAmount();
			break;
		case R.id.btnPayByAlipay:
			// The Alipay path sets payType 0 and leaves the spec and stock checks to
			// goToOrderConfirm.
			payType = 0;
			goToOrderConfirm();
			break;
		case R.id.btnPayByCoupon:
			// Balance payment is checked in order: balance loaded, spec chosen, funds enough. A
			// missing balance sends a new request.
			if (userIncome == null) {
				showToast("请等待获取账户余额");
				progressWheel3.show();
				ApiRequests.fetchMessages(this, this);
			} else if (selectedSpec == null) {
				showToast("请选择产品规格");
			} else if (!isBalanceEnough()) {
				showToast("账户余额不足,请选择其它支付方式");
			} else {
				payType = 1;
				goToOrderConfirm();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Static accessors give other classes the inflater, colours and drawables, and the selection
	 * arrays themselves rather than copies.
	 */
	public static LayoutInflater getInflater(PhysicalCommoditySKUChooseActivity a) {
		return a.inflater;
	}

	public static int getChosenTextColor(PhysicalCommoditySKUChooseActivity a) {
		return a.chosenTextColor;
	}

	public static int getNormalTextColor(PhysicalCommoditySKUChooseActivity a) {
		return a.normalTextColor;
	}

	public static Drawable getChosenDrawable(PhysicalCommoditySKUChooseActivity a) {
		return a.chosenDrawable;
	}

	public static Drawable getUnchoosedDrawable(PhysicalCommoditySKUChooseActivity a) {
		return a.unchoosedDrawable;
	}

	public static String[] getSelectedKeys(PhysicalCommoditySKUChooseActivity a) {
		return a.selectedKeys;
	}

	public static String[] getSelectedValues(PhysicalCommoditySKUChooseActivity a) {
		return a.selectedValues;
	}

	/**
	 * Lets other classes re-run the spec lookup after changing selectedValues through
	 * getSelectedValues.
	 */
	public static void refreshSelectedSpec(PhysicalCommoditySKUChooseActivity a) {
		a.matchSelectedSpec();
	}
}
