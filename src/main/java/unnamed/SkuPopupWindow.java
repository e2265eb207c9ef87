/*
 * A popup for choosing a product variant and a nearby shop before adding the product to the cart.
 * On construction it parses the SKU groups and the spec list from the detail's JSON, builds one
 * option grid per group and sets up location. Each option tap fills selectedKeys and
 * selectedValues and calls updateSelectedSpec. A full match shows that spec's price and, when
 * locationReady is set, starts a background shop load; the result comes back through the handler
 * to handleAgents, which fills the shop list. addToCart checks the choices and stock, then saves
 * the product, the spec and the shop in three stores.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;
import com.fenvero.microearn.entity.mall.CommoditySku;
import com.fenvero.microearn.entity.mall.CommoditySkuEntity;
import com.fenvero.microearn.entity.mall.CommoditySpesc;
import com.fenvero.microearn.entity.mall.RequestAgentList;
import com.fenvero.microearn.widget.MyGridView;
import com.fenvero.microearn.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkuPopupWindow extends PopupWindow {
	private final String tag = this.getClass().getSimpleName();

	private View contentView;// 根view

	private TextView titleView;// 标题

	private TextView priceView;// 价格(显示选中的SKU价格)

	private ImageView pictureView;// 图片

	private LinearLayout skuContainer;// 用来包含多个SKU

	private LinearLayout agentContainer;// 用来包含多个附近店铺信息

	private Button confirmButton;// 确定按钮

	private CommodityListBean.CommodityBean commodity = null;

	private CommodityDetailBean commodityDetail = null;

	private Activity activity;
	LayoutInflater inflater;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * commodity and commodityDetail may be null. agentRequest may be null or lack coordinates;
	 * init then replaces it with a new request and starts location. All setup runs here, so the
	 * popup is ready to show when the constructor returns.
	 */
	public SkuPopupWindow(Activity activity,
			CommodityListBean.CommodityBean commodity,
			CommodityDetailBean commodityDetail, RequestAgentList agentRequest) {
		super(activity);
		this.activity = activity;
		this.commodity = commodity;
		this.commodityDetail = commodityDetail;
		this.agentRequest = agentRequest;

		inflater = (LayoutInflater) activity
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		init();

	}

	/**
	 * Strips a bracketed part, in ASCII or full-width brackets, from a group name: "Color(main)"
	 * becomes "Color". The pattern is greedy, so "a(b)c(d)" becomes "a". Null input lands in the
	 * catch, and null is returned.
	 */
	private String removeParentheses(String key) {
		try {
			key = key.replaceAll("[(（].*[）)]", "");
		} catch (Exception e) {
		}

		return key;
	}

	private void init() {
		// Parsing must run before buildSkuViews, which reads skuList; without a detail there are
		// no option groups.
		if (commodityDetail != null) {

			parseSkuAndSpecs(commodityDetail);

			this.detail = commodityDetail.getDetail();
		}

		mLocClient = new LocationClient(activity);
		mOption.setLocationMode(LocationMode.Hight_Accuracy);// 高精度

		mOption.setOpenGps(true);// 打开GPS定位

		mOption.setCoorType("bd09ll");// 百度经纬度坐标
		mOption.setScanSpan(5000);// 定位时间间隔

		mOption.setIsNeedAddress(true);// 需要详细地址
		mLocClient.setLocOption(mOption);// 放入配置

		mLocClient.registerLocationListener(myListener3);

		// Without both coordinates, any fields of the passed request are dropped for a fresh one.
		// locationReady is cleared, so a matched spec restarts location instead of loading shops.
		// Location is started here, before any spec is chosen.
		if (agentRequest == null
				|| TextUtils.isEmpty(agentRequest.getLat())
				|| TextUtils.isEmpty(agentRequest.getLng())) {

			agentRequest = new RequestAgentList();
			locationReady = false;

			if (mLocClient == null) {
				mLocClient = new LocationClient(activity);
				mLocClient.setLocOption(mOption);
			}

			mLocClient.registerLocationListener(myListener3);
			mLocClient.start();
			if (mLocClient != null && mLocClient.isStarted()) {
				mLocClient.requestLocation();
			} else
				DebugLog.info("LocSDK4", "locClient is null or not started");
		}

		// The distance is set whether the request was passed in or created above.
		agentRequest.setDistance(defaultDistance);

		// Drawables and colors must be loaded before initViews and buildSkuViews attach the
		// adapters and listeners that read them.
		normalBackground = activity.getResources().getDrawable(
				R.drawable.shape_corner_grey2);
		selectedBackground = activity.getResources().getDrawable(
				R.drawable.shape_orange_corner);

		normalTextColor = activity.getResources().getColor(R.color.black);
		selectedTextColor = activity.getResources().getColor(R.color.white);

		initViews();

		buildSkuViews();

		setContentView(contentView);

		DisplayMetrics metric = new DisplayMetrics();
		Rect rect = new Rect();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);

		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);

		// The width leaves 40 dp of the screen width. The height removes 45 dp and rect.top from
		// the screen height. For example, on a 1080x1920 screen, if dpToPx gives 120 and 135 and
		// rect.top is 72, the result is 960 by 1713.
		int width = metric.widthPixels - AppUtils.dpToPx(40);
		int height = metric.heightPixels - AppUtils.dpToPx(45)
				- rect.top;

		setWidth(width);// 设置宽度

		setHeight(height);// 设置高度
		setFocusable(true);// 设置可显示焦点
	}

	/**
	 * SKU
	 */

	private List skuList = null;

	/**
	 * SPEC
	 */

	private List specList = null;

	/**
	 * SKU和SPEC初始化
	 * */

	private void parseSkuAndSpecs(CommodityDetailBean commodityDetailBean) {

		// The sku text is expected to be an array of groups, each with a "base" {key, val} and an
		// "items" array of {key, val}. A JSONException stops parsing, and skuList keeps the groups
		// read so far. A group that fails part-way is not added. If the outer array itself fails
		// to parse, skuList stays null.
		if (commodityDetailBean == null) {
			DebugLog.info(tag, "commodityDetailBean=null");
		} else {
			String sku = commodityDetailBean.getSku();

			DebugLog.info(tag, "sku=" + sku);

			try {
				JSONArray skuArray = new JSONArray(sku);
				if (skuArray != null) {
					skuList = new ArrayList();
					for (int i = 0; i < skuArray.length(); i++) {
						CommoditySku commoditySku = new CommoditySku();
						JSONObject baseObject = skuArray.getJSONObject(i)
								.getJSONObject("base");
						if (baseObject != null) {
							CommoditySkuEntity commoditySkuEntity = new CommoditySkuEntity();
							commoditySkuEntity.setKey(baseObject
									.getString("key"));
							commoditySkuEntity.setVal(baseObject
									.getString("val"));

							commoditySku.setBase(commoditySkuEntity);
						}

						JSONArray itemsArray = skuArray.getJSONObject(i)
								.getJSONArray("items");
						if (itemsArray != null) {
							List items = new ArrayList();
							for (int j = 0; j < itemsArray.length(); j++) {
								CommoditySkuEntity commoditySkuEntity = new CommoditySkuEntity();
								commoditySkuEntity.setKey(itemsArray
										.getJSONObject(j).getString("key"));
								commoditySkuEntity.setVal(itemsArray
										.getJSONObject(j).getString("val"));

								items.add(commoditySkuEntity);
							}
							commoditySku.setItems(items);
						}

						skuList.add(commoditySku);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (skuList != null) {
				for (int i = 0; i < skuList.size(); i++) {
					DebugLog.info(tag, ((CommoditySku) skuList.get(i))
							.toString());
				}
			}
		}

		if (commodityDetailBean != null) {
			String specs = commodityDetailBean.getSpecs();

			DebugLog.info(tag, "specs=" + specs);

			try {
				// Each spec object needs all eight fields, and all are kept as strings. A missing
				// field ends parsing there, keeping the specs read so far.
				JSONArray specsArray = new JSONArray(specs);
				if (specsArray != null) {
					specList = new ArrayList();
					for (int i = 0; i < specsArray.length(); i++) {
						CommoditySpesc commoditySpesc = new CommoditySpesc();
						JSONObject specObject = specsArray.getJSONObject(i);
						commoditySpesc.setAmount(specObject
								.getString("Amount"));
						commoditySpesc.setBarCode(specObject
								.getString("BarCode"));
						commoditySpesc.setPrice(specObject.getString("Price"));
						commoditySpesc.setId(specObject.getString("Id"));
						commoditySpesc.setSKUCode(specObject
								.getString("SKUCode"));
						commoditySpesc.setSKUName(specObject
								.getString("SKUName"));
						commoditySpesc.setSales(specObject.getString("Sales"));
						commoditySpesc.setSerialNumber(specObject
								.getString("SerialNumber"));

						specList.add(commoditySpesc);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (specList != null) {
				for (int i = 0; i < specList.size(); i++) {
					DebugLog.info(tag, ((CommoditySpesc) specList.get(i))
							.toString());
				}
			}
		}
	}

	/**
	 * 当前被选中的Agent
	 */

	private CommoditySpesc selectedSpec = null;

	/**
	 * The shop addToCart uses. AgentAdapter sets it when drawing row 0, a tap sets it through
	 * setSelectedAgent, and handleAgents clears it when a new list arrives.
	 */
	Agent selectedAgent = null;

	/**
	 * One slot per SKU group, indexed like skuList and allocated in buildSkuViews. It stays null
	 * when there are no groups, and a null or empty slot means that group has no choice yet.
	 */
	String[] selectedKeys = null;

	String[] selectedValues = null;

	/**
	 * 商品详细信息
	 * */

	private CommodityDetailBean.Detail detail = null;

	LocationClient mLocClient = null;
	private LocationClientOption mOption = new LocationClientOption();
	BDLocationListener myListener3 = new LocationReceiver3(this);
	/**
	 * True means agentRequest already holds coordinates, so a matched spec can load shops at once.
	 */
	boolean locationReady = true;

	/**
	 * Radius put into agentRequest in init and again for each matched spec.
	 */
	private final String defaultDistance = "100000";

	/**
	 * 初始化视图
	 * */

	private void initViews() {
		// With a null commodity the picture, title and price keep their layout defaults. The price
		// is replaced once updateSelectedSpec finds a spec.
		contentView = inflater.inflate(R.layout.popup_sku_choose, null);
		pictureView = (ImageView) contentView.findViewById(R.id.ivPicture);
		priceView = (TextView) contentView.findViewById(R.id.tvPrice);
		titleView = (TextView) contentView.findViewById(R.id.tvTitle);

		if (commodity != null) {
			imageLoader.displayImage(commodity.getPortrait(), pictureView);
			titleView.setText(commodity.getName());
			priceView.setText(commodity.getPrice());
		}

		skuContainer = (LinearLayout) contentView.findViewById(R.id.llSku);
		agentContainer = (LinearLayout) contentView.findViewById(R.id.llAgent);
		confirmButton = (Button) contentView.findViewById(R.id.button1);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	/**
	 * 创建SKU视图
	 */

	private void buildSkuViews() {
		// The arrays cover every group, including those skipped below. A skipped group's slot
		// stays empty, so updateSelectedSpec finds no spec while such a group exists.
		if (skuList != null && skuList.size() > 0) {
			selectedKeys = new String[skuList.size()];
			selectedValues = new String[skuList.size()];

			skuContainer.removeAllViews();

			for (int i = 0; i < skuList.size(); i++) {
				LinearLayout itemView = createSkuItemView();
				TextView baseTextView = (TextView) itemView
						.findViewById(R.id.tvBase);
				MyGridView gvItems = (MyGridView) itemView
						.findViewById(R.id.gvItems);
				// A transparent selector leaves the selection look to the drawables set by the
				// adapter and the click listener.
				gvItems.setSelector(new ColorDrawable(Color.TRANSPARENT));

				// A group without a base or items gets an inflated view that is never added, so it
				// does not appear.
				if (skuList.get(i) == null
						|| ((CommoditySku) skuList.get(i)).getBase() == null
						|| ((CommoditySku) skuList.get(i)).getItems() == null)
					continue;

				baseTextView.setText(removeParentheses(((CommoditySku) skuList
						.get(i)).getBase().getKey())
						+ ":");
				gvItems.setAdapter(new SkuItemAdapter(this,
						(CommoditySku) skuList.get(i), i));

				gvItems.setOnItemClickListener(new SkuItemClickListener3(this));
				skuContainer.addView(itemView);
			}
		}
	}

	/**
	 * 创建附近店铺视图
	 * */

	List agents = null;

	/**
	 * A new list view replaces whatever agentContainer held. When drawn, the new adapter picks row
	 * 0 as the default shop, because the selected shop is not in the new list.
	 */
	private void showAgents() {
		View view = createAgentView();
		MyListView listView = (MyListView) view.findViewById(R.id.listView1);
		listView.setAdapter(new AgentAdapter(this, activity, agents));
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		listView.setOnItemClickListener(new AgentItemClickListener(this));
		agentContainer.removeAllViews();
		agentContainer.addView(view);

	}

	RequestAgentList agentRequest;

	String serialNumber;

	/**
	 * Tracks the running shop load so that startAgentLoad starts at most one at a time.
	 */
	private Thread loadThread;

	Drawable normalBackground;
	Drawable selectedBackground;

	int selectedTextColor;
	int normalTextColor;

	/**
	 * 根据选中的SKU获取唯一的SPEC
	 */

	final void updateSelectedSpec() {
		// Takes the first spec whose SKUCode contains every selected value as a substring; an
		// empty slot means no match. A match updates the price, serial number and request, then
		// loads shops or starts location. With no match, selectedSpec is cleared.
		selectedSpec = null;
		if (specList != null) {
			for (int i = 0; i < specList.size(); i++) {
				String key = ((CommoditySpesc) specList.get(i)).getSKUCode();
				boolean all = false;

				// The test is a substring test: the values "Red" and "L" match SKUCode "Red-L" but
				// also "Red-XL", so the first such spec in specList wins.
				for (int j = 0; j < selectedValues.length; j++) {

					if (TextUtils.isEmpty(selectedValues[j])) {
						all = false;
						break;
					}

					if (key.contains(selectedValues[j])) {
						all = true;
						continue;
					} else {
						all = false;
						break;
					}
				}

				if (all) {
					selectedSpec = (CommoditySpesc) specList.get(i);
					priceView.setText("￥" + selectedSpec.getPrice());
					serialNumber = selectedSpec.getSerialNumber();

					agentRequest.setSerialNumber(serialNumber);
					agentRequest.setDistance(defaultDistance);

					// Without coordinates, location is restarted and no shop load starts here.
					if (locationReady) {
						startAgentLoad(1);
					} else {
						mLocClient.registerLocationListener(myListener3);
						mLocClient.start();

						if (mLocClient != null && mLocClient.isStarted()) {
							mLocClient.requestLocation();
						} else
							DebugLog.info("LocSDK4",
									"locClient is null or not started");
					}
					break;
				}
			}
		}
	}

	/**
	 * A call made while a load is still alive is dropped, not queued. For example, if a second
	 * spec is matched while the first load runs, the shops for the second serial number are not
	 * fetched. i becomes the message's what code.
	 */
	void startAgentLoad(int i) {
		if (loadThread == null || !loadThread.isAlive()) {
			loadThread = createLoadThread(
					BaseActivity.buildRequestXml(agentRequest), i);
			loadThread.start();
		}
	}

	/**
	 * 创建一个SKU视图，包含基础SKU(HEADAR)和一个子SKU集合
	 * */

	private LinearLayout createSkuItemView() {
		return (LinearLayout) inflater.inflate(
				R.layout.item_mall_commodity_sku, null);
	}

	private View createAgentView() {
		return inflater.inflate(R.layout.agent_choose, null);
	}

	private Thread createLoadThread(String xml, int i) {
		return new LoadAgentsThread(this, xml, i);
	}

	/**
	 * Receives the result messages that LoadAgentsThread sends.
	 */
	Handler handler = new MessageHandler(this);

	/**
	 * 加入购物车
	 */

	final void addToCart() {
		// Checks run in order. Each failure shows a toast and returns, leaving the popup open and
		// nothing saved.
		if (commodityDetail == null || commodityDetail.getDetail() == null) {
			Toast.makeText(activity, "商品信息不全，无法加入购物车", Toast.LENGTH_SHORT).show();
			return;
		}

		if (selectedSpec == null) {
			// Names the first group that has no choice. If reading that name throws, the loop
			// moves on to the next empty slot, and ends with the generic prompt.
			if (selectedValues != null) {

				for (int i = 0; i < selectedValues.length; i++) {
					if (TextUtils.isEmpty(selectedValues[i])) {
						try {
							Toast.makeText(
									activity,
									"请选择"
											+ removeParentheses(((CommoditySku) skuList
													.get(i)).getBase().getKey()),
									Toast.LENGTH_SHORT).show();
							return;
						} catch (Exception e) {

						}
					}
				}
			}

			// Reached when every group has a choice but no spec matched, or when there are no
			// groups.
			Toast.makeText(activity, "请选择商品规格", Toast.LENGTH_SHORT).show();

			return;
		}

		// Amount strings go through AppUtils.toInt, and zero or less rejects the spec or shop.
		if (AppUtils.toInt(selectedSpec.getAmount()) <= 0) {
			Toast.makeText(activity, "抱歉，此规格商品的库存不足", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (selectedAgent == null) {
			Toast.makeText(activity, "暂无店铺信息", Toast.LENGTH_SHORT).show();
			return;
		}

		if (AppUtils.toInt(selectedAgent.getAmount()) <= 0) {
			Toast.makeText(activity, "抱歉，此店铺库存不足，请选择其他店铺", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		CommodityDetailHolder holder;

		// The product is saved in the primary store under its detail id. An entry already there is
		// saved again as found, and i keeps the save result.
		EntityStore primaryDao = DaoFactory.createPrimaryDao(activity);
		holder = (CommodityDetailHolder) primaryDao.find(detail.getId());

		int i = -1;

		if (holder == null) {
			i = primaryDao.save(new CommodityDetailHolder(commodityDetail));
		} else {
			i = primaryDao.save(holder);
		}

		// The spec entry is keyed by spec id and shop id. index counts how often this pair was
		// added: 1 the first time, then 2, 3 and so on.
		EntityStore secondaryDao = DaoFactory.createSecondaryDao(activity);
		CommoditySpescInfo info = (CommoditySpescInfo) secondaryDao
				.find(AppUtils.buildKey(selectedSpec.getId(), selectedAgent
						.getId()));

		if (info == null) {
			info = new CommoditySpescInfo(selectedSpec, selectedAgent.getId());
			info.setIndex(1);
		} else {
			info.setIndex(info.getIndex() + 1);
		}

		System.out.println("new id:" + info.getUniqueKey());

		// code ties the spec entry to the product's detail id.
		info.setCode(detail.getId());

		secondaryDao.save(info);

		EntityStore ternaryDao = DaoFactory.createTertiaryDao(activity);
		ternaryDao.save(new AgentInfo(selectedAgent));

		// The spec and shop saves above run whatever i is. Only a primary save result of -1 skips
		// the success toast and leaves the popup open.
		if (-1 != i) {
			Toast.makeText(activity, "成功添加商品到购物车", Toast.LENGTH_SHORT).show();

			dismiss();
		}
	}

	void setSelectedAgent(Agent agent) {
		selectedAgent = agent;
	}

	/**
	 * 处理附近Agent的返回
	 * */

	void handleAgents(AgentListWithGlobal agentListWithGlobal) {
		// Status "1" is success; any other status shows the returned error text. On success, only
		// shops whose amount converts above zero are kept: amounts "3", "0" and "-1" keep one
		// shop.
		if (agentListWithGlobal == null) {
			Toast.makeText(activity, "获取附近店铺信息失败", Toast.LENGTH_SHORT).show();
		} else {
			if (!"1".equals(agentListWithGlobal.getStatus())) {
				Toast.makeText(activity,
						"错误信息：" + agentListWithGlobal.getError(),
						Toast.LENGTH_SHORT).show();
			} else {
				List rawAgents = agentListWithGlobal.getAgents();
				agents = new ArrayList();

				for (int i = 0; i < rawAgents.size(); i++) {
					if (AppUtils
							.toInt(((Agent) rawAgents
									.get(i)).getAmount()) > 0) {
						agents.add(rawAgents.get(i));
					}
				}

				// Clearing makes an empty list leave no shop chosen, so addToCart then reports
				// that there is no shop information.
				selectedAgent = null;
				showAgents();
			}
		}
	}
}
