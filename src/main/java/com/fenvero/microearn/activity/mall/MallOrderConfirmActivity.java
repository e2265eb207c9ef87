/*
 * Shows the order-confirmation screen for mall goods and submits the order. On create, the goods
 * come either from a cart map taken out of the application object or from a single direct-purchase
 * item described by the intent. That map from Agent to its GoodsItem list is the shared state
 * behind the totals, the per-agent view list, the distance and the submitted order. A worker
 * thread asks for the delivery fee, and handleFreightResponse, reachable through the static
 * dispatchFreightResponse, shows the result. The location client runs between onResume and
 * onPause. Submitting checks login and address, then sends the order as XML on another thread, and
 * a balance-payment result arrives through onResult.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.MainActivity;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.GoodsItem;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.CommoditySpesc;
import com.fenvero.microearn.entity.mall.Order;
import com.fenvero.microearn.entity.mall.OrderAgent;
import com.fenvero.microearn.entity.mall.OrderGoods;
import com.fenvero.microearn.entity.mall.OrderPostAddress;
import com.fenvero.microearn.entity.mall.OrderSubmitResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.DaoFactory;
import unnamed.DebugLog;
import unnamed.FadeInImageListener5;
import unnamed.OrderAddressLoadThread;
import unnamed.OrderConfirmHandler;
import unnamed.OrderLocationListener;
import unnamed.OrderSubmitThread;
import unnamed.ResultCallback;
import unnamed.XStreamUtil;

/**
 * 确认订单<br/>
 * 提交订单
 */
public class MallOrderConfirmActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
	private final String logTag = this.getClass().getSimpleName();	
	private final int addressRequestCode = 101; // 编辑收货地址
	private final int orderListRequestCode = 103; // 我的订单
    private final int payRequestCode = 201;
    private final int detailRequestCode = 202;
    private final int refundRequestCode = 203;
	private Activity activity; 
	private LayoutInflater inflater = null;
	/**
	 * Keyed by Agent, each value a List of GoodsItem; being a HashMap, the order in which agents
	 * appear on screen and in the submitted XML follows hash iteration, not the order the cart was
	 * filled.
	 */
	HashMap agentGoodsMap;
	private ImageLoader imageLoader = ImageLoader.getInstance();	
	private ImageLoadingListener imageListener = new FadeInImageListener5();
	private TextView 
	receiverText, // 收货人
	contactPhoneText, // 联系电话
	addressText, // 收货地址
	orderPriceText, // 总金额
	expressText, // 快递方式
	postFeeText; // 运费信息
	private TextView modifyText;	
	private Button confirmButton, backHomeButton;
	private LinearLayout agentContainer; // 商家容器，包含多个商家订单	
	private ProgressBar loadingBar;		
	/**
	 * Sum of getItemPrice() over every item, set once in readIntentData and used by the summary
	 * line and the free-shipping check.
	 */
	private float originPrice; // 商品总价
	private int totalCount = 1; // 总件数
	/**
	 * Stays -1 until a fee string parses, so a failed parse on the first response leaves -1 to be
	 * formatted into the fee text.
	 */
	private float postFee = -1; // 运费
	private OrderPostAddress postAddress; // 收货地址	
	private boolean fromCart = false;
	private String	token;	
	private LocationClient locationClient = null;
	private LocationClientOption locationOption = new LocationClientOption();	
	private BDLocationListener locationListener = new OrderLocationListener(this);		
	/**
	 * Both postFeeLoaded and distance are written only through the static setters near the end of
	 * the class.
	 */
	private boolean postFeeLoaded = false;	
	private double distance; // 自己到商家的距离
	/**
	 * With distanceLimit in metres, the free-delivery text shows 3000 / 1000 = 3 kilometres.
	 */
	private final int freeShippingThreshold = 20; // 免运费的最低价格
	private final int distanceLimit = 3000; // 免费配送的距离（米）
	private int payType = 0; // 支付类型
	/**
	 * Built around this activity and handed out through getHandler.
	 */
	private Handler handler = new OrderConfirmHandler(this);
	private DecimalFormat priceFormat;
	private OrderSubmitResult submitResult; // 提交订单结果
	private ViewGroup.LayoutParams itemLayoutParams; // 类型信息布局参数
	/**
	 * 两个地理坐标点的距离
	 * @param lastLatitude 用户纬度
	 * @param lastLongitude 用户经度
	 */
	private double computeDistance(double lastLatitude, double lastLongitude) {
		// GeoPoint takes integer micro-degrees, so a latitude of 39.915 becomes 39915000 and
		// digits past the sixth decimal are cut off.
		final int scaleFactor = 1000000;	
		GeoPoint g1 = new GeoPoint((int) (lastLatitude * scaleFactor),
				(int) (lastLongitude * scaleFactor));
		GeoPoint g2 = null;
		// Each agent whose coordinates parse overwrites g2, so with several agents the distance is
		// to the last one the iteration yields; if no agent parses, g2 stays null when passed to
		// DistanceUtil.
		Iterator iterator = agentGoodsMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Agent agent = (Agent) entry.getKey();
			try {
				g2 = new GeoPoint((int) (Double.valueOf(agent.getLatitude()) * scaleFactor),
						(int) (Double.valueOf(agent.getLongitude()) * scaleFactor));
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	    double distance = DistanceUtil.getDistance(g1, g2);
	    return distance;
	}	
	/**
	 * 处理获取配送费响应
	 */
	private void handleFreightResponse(ResponseGlobal response) {
		// Once the activity is finishing, the response is dropped, so no toast or text update is
		// made on a closing screen.
		if (this.isFinishing()) {
			return;
		}
		if (null == response) {
			showToast("无数据");
			return;
		}		
		// Only status "1" counts as success; any other status shows the server's error text after
		// the failure message.
		if (!"1".equals(response.getStatus())) {
			showToast("获取数据失败！" + response.getError());
			return;
		}		
		try {
			// On a bad number the previous postFee is kept, yet the texts below are still written
			// with it.
			postFee = Float.parseFloat(response.getText());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}		
		// Example: originPrice 15.5, totalCount 2 and fee 5 give "商品总价小于20元收取配送费5元" and
		// "共计2件商品￥15.5元，运费￥5元"; at 20 or more only the fee line changes and the summary keeps the
		// text from fillOrderList.
		if (originPrice < freeShippingThreshold) {
			postFeeText.setText("商品总价小于" + freeShippingThreshold + "元收取配送费" + priceFormat.format(postFee) + "元");
			orderPriceText.setText("共计" + totalCount + "件商品￥" + priceFormat.format(originPrice) + "元，" 
					+ "运费￥" + priceFormat.format(postFee) + "元");
		}	
		else {
			postFeeText.setText("商品总价大于20元" + distanceLimit / 1000 + "公里内免费配送");
		}	
	}	
	@Override
	public void onProgress(int action, int progress) {
		// Both arguments are ignored; any progress report just hides the loading bar.
		loadingBar.setVisibility(View.GONE);
	}
	/**
	 * 校验登录
	 * @return
	 */
	private boolean checkLogin() {
		// The token is re-read on each call so a login made meanwhile counts; request code 100 is
		// handled in onActivityResult, which fetches the fee again after a successful login.
		token = AppUtils.getUserId(this);
		if (TextUtils.isEmpty(token)) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();			
			startActivityForResult(new Intent(this, MemberLoginActivity.class),
					100);
			return false;
		}	
		return true;
	}
	/**
	 * 提交订单
	 */
	private Thread createSubmitThread(String orderJson) {
		// The returned thread is not started here; submitOrder starts it.
		return new OrderSubmitThread(this, orderJson);
	}
	private Thread createFreightQueryThread(String request) {
		return new OrderAddressLoadThread(this, request);
	}
	/**
	 * 去括号
	 */
	private String stripBracketText(String text) {
		try {
			// Greedy, so it cuts from the first opening bracket (half- or full-width) to the last
			// closing one: "颜色:红(正品)" becomes "颜色:红". A null text throws inside the try and comes
			// back null.
			text = text.replaceAll("[(（].*[）)]", "");
		} catch (Exception e) {}
		return text;
	}
	/**
	 * 百度地图定位
	 */
	private void initLocation() {
		// Only configures the client: high accuracy, GPS on, bd09ll coordinates, a fix every 5000
		// ms and an address with each fix. onResume registers the listener and starts it.
		locationClient = new LocationClient(this);		
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		locationOption.setScanSpan(5000);
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
	}
	private void readIntentData() {
		// Besides reading the intent it caches the inflater, layout params, token and price
		// format, all of which fillOrderList needs, so it must run before fillOrderList.
		payType = getIntent().getIntExtra("payType", 0);
		activity = this;
		token = AppUtils.getUserId(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Intent intent = getIntent();
		// Writes the title into this activity's own intent, so any code that reads the "title"
		// extra sees the order-confirm string.
		intent.putExtra("title", getString(R.string.orderConfirm));
		// Removing the attribute consumes the cart once; a null result selects the direct-purchase
		// path built from the intent extras.
		agentGoodsMap = (HashMap) MicroEarnApplication.getInstance().removeAttribute("cart");		
		if (null == agentGoodsMap) { // 直接购买
			fromCart = false;
			agentGoodsMap = new HashMap();
			CommodityDetailBean commodityDetailBean = (CommodityDetailBean) intent.getSerializableExtra("commodityDetailBean");
			// The direct path needs the commodityDetailBean, commoditySpesc and agent extras; the
			// cart key is built from the spec id and the agent id.
			CommoditySpesc commoditySpesc = (CommoditySpesc) intent.getSerializableExtra("commoditySpesc");
			Agent agent = (Agent) intent.getSerializableExtra("agent");
			List<GoodsItem> goodsList = new ArrayList<GoodsItem>();
			// A direct purchase orders the quantity handed on, else 1.
			GoodsItem goodsItem = new GoodsItem(commodityDetailBean, commoditySpesc, agent, 
					AppUtils.buildCartKey(commoditySpesc.getId(), agent.getId()), intent.getIntExtra("quantity", 1));			
			goodsList.add(goodsItem);
			agentGoodsMap.put(agent, goodsList);
			originPrice = goodsItem.getItemPrice();
			totalCount = goodsItem.getNum();
		}
		else {
			fromCart = true;	
			// Reset from the field defaults (totalCount starts at 1) before summing every agent's
			// list.
			originPrice = 0;
			totalCount = 0;
			Iterator iterator = agentGoodsMap.values().iterator();
			List goodsList = null;
			while (iterator.hasNext()) {			
				goodsList = (List) iterator.next();
				for (Object object: goodsList) {
					GoodsItem goodsItem = (GoodsItem) object;
					originPrice += goodsItem.getItemPrice();									
					totalCount += goodsItem.getNum();
				}
			}
		}
		// At most two decimals with default grouping: 12.5 shows as "12.5", 3.456 as "3.46",
		// 1234.5 as "1,234.5".
		priceFormat = new DecimalFormat();
		priceFormat.setMaximumFractionDigits(2);
	}
	private void bindViews() {
		receiverText = (TextView)findViewById(R.id.tvReceiver);
		contactPhoneText = (TextView) findViewById(R.id.tvContactPhone);
		addressText = (TextView)findViewById(R.id.tvAddress);
		agentContainer = (LinearLayout) findViewById(R.id.llAgent);
		orderPriceText = (TextView) findViewById(R.id.tvOrderPrice);
		modifyText = (TextView) findViewById(R.id.btnModify);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		backHomeButton = (Button) findViewById(R.id.button1);
		loadingBar = (ProgressBar) findViewById(R.id.pbLoading);			
		expressText = (TextView) findViewById(R.id.tvExpress);
		postFeeText = (TextView) findViewById(R.id.tvPostFeeInfo);	
	}	
	private void bindClickListeners() {
		modifyText.setOnClickListener(this);		
		confirmButton.setOnClickListener(this);
		backHomeButton.setOnClickListener(this);
	}
	private View inflateAgentView() {
		return inflater.inflate(R.layout.item_mall_order_agent, null);
	}
	private View inflateGoodsView() {
		return inflater.inflate(R.layout.item_order_goods, null);
	}
	/**
	 * 填充收货地址
	 */
	private void fillAddressFields() {
		// Appending "" turns a null contact or mobile into the text "null" instead of throwing.
		receiverText.setText(postAddress.getContact() + "");
		contactPhoneText.setText(postAddress.getMobile() + "");
		// Parent route, city name and street are joined, then every comma in the result is removed
		// before display.
		String address = postAddress.getCityParentNameRoute() + postAddress.getCityName() + postAddress.getAddress();				
		addressText.setText((address + "").replaceAll(",", ""));
	}
	/**
	 * 填充订单列表
	 */
	private void fillOrderList() {
		// Writes the summary without a fee; handleFreightResponse may later replace it with a
		// version that adds the fee.
		orderPriceText.setText("共计" + totalCount + "件商品￥" + priceFormat.format(originPrice) + "元");		
		// Clearing first keeps repeated calls from stacking duplicate agent blocks.
		this.agentContainer.removeAllViews();
		Iterator iterator = agentGoodsMap.entrySet().iterator();
		while (iterator.hasNext()) {		
			Map.Entry entry = (Map.Entry) iterator.next();
			String agentId = ((Agent) entry.getKey()).getId(); // 商家ID
			List<GoodsItem> goodsList = (List) entry.getValue();
			String agentName = ((Agent) entry.getKey()).getName();
			int agentAmount = 0;
			float agentPrice = 0.0F; // 当前商家的商品总价
			// Per-agent subtotal and piece count use the same getItemPrice() and getNum() as the
			// overall totals.
			for (GoodsItem goodsItem: goodsList) {
				agentPrice += goodsItem.getItemPrice();
				agentAmount += goodsItem.getNum();
			}			
			final View view = this.inflateAgentView();		
			TextView agentNameText = (TextView) view.findViewById(R.id.tvAgentName); // 商家名称			
			TextView agentPriceText = (TextView) view.findViewById(R.id.tvAgentPrice); // 商家总价
			TextView agentAmountText = (TextView) view.findViewById(R.id.tvAgentAmount); // 商家商品数量
			LinearLayout goodContainer = (LinearLayout) view.findViewById(R.id.llAgentGoods); // 商家的商品容器
			agentNameText.setText(((Agent) entry.getKey()).getName());		
			agentPriceText.setText("￥" + priceFormat.format(agentPrice));
			agentAmountText.setText("x" + agentAmount);
			for (GoodsItem goodsItem: goodsList) {				
				final View goodsView = this.inflateGoodsView();
				ImageView goodImage = (ImageView) goodsView.findViewById(R.id.ivGoods);
				TextView goodTitleText = (TextView) goodsView.findViewById(R.id.tvGoodsTitle);
				LinearLayout skuLayout = (LinearLayout) goodsView.findViewById(R.id.llGoodsSku);
				TextView priceAmountText = (TextView) goodsView.findViewById(R.id.tvPriceAndAmount);
				TextView afterSaleText = (TextView) goodsView.findViewById(R.id.tvAfterSale);
				// After-sale text is not shown while an order is still being confirmed.
				afterSaleText.setVisibility(View.GONE);
				String portrait = goodsItem.getCommodityDetailBean().getDetail().getPortrait();
				imageLoader.displayImage(portrait, goodImage, imageListener);
				goodTitleText.setText(goodsItem.getCommodityDetailBean().getDetail().getName());				
				// The spec price is shown as stored, not through priceFormat, e.g. "￥9.9x2".
				priceAmountText.setText("￥" + goodsItem.getSpesc().getPrice() + "x" + goodsItem.getNum());
				// SKU
				skuLayout.removeAllViews();
				// A SKU name such as "颜色:红(正品);尺码:L" gives one line per part after brackets are
				// stripped: "颜色:红" and "尺码:L".
				if (!TextUtils.isEmpty(goodsItem.getSpesc().getSKUName())) {							
					String[] sku = null;
					try {
						sku = goodsItem.getSpesc().getSKUName().split(";");						
					} catch (Exception e) {}
					if (null != sku && sku.length > 0) {																						
						for (int i = 0; i < sku.length; i ++) {
							TextView skuText = new TextView(this);
							skuText.setText(stripBracketText(sku[i]));
							skuLayout.addView(skuText, itemLayoutParams);
						}
					}																				
				}													
				goodContainer.addView(goodsView);				
			}
			this.agentContainer.addView(view);
		}
	}
	private void requestFreight() {	
		// The fee request body is a fixed fragment with a record count of 1, wrapped by
		// buildRequestXml; the bar shown here is hidden again by onProgress or onResult.
		String contactJson = "<RecordCount>1</RecordCount>";
		loadingBar.setVisibility(View.VISIBLE);
		createFreightQueryThread(buildRequestXml(contactJson)).start();
	}
	/**
	 * 提交订单
	 */
	private void submitOrder() {
		if (!checkLogin()) {
			return;
		}			
		// Without an address only a toast is shown; postAddress is set by the address-list result
		// or by setPostAddress.
		if (null == postAddress) {									
			Toast.makeText(activity, "请选择收件人地址", Toast.LENGTH_SHORT).show();
		}
		else {									
			loadingBar.setVisibility(View.VISIBLE);
			createSubmitThread(buildRequestXml(buildOrderJson())).start();
		}						
	}
	/**
	 * 构建提交订单数据
	 */
	private String buildOrderJson() {
		// One OrderAgent per map entry, holding the agent id and a goods list of spec id and
		// quantity.
		Order order = new Order();
		List<OrderAgent> orderAgents = new ArrayList<OrderAgent>();
		Iterator iterator = agentGoodsMap.entrySet().iterator();
		while (iterator.hasNext()) {		
			Map.Entry entry = (Map.Entry) iterator.next();
			Agent agent = (Agent) entry.getKey();
			String agentId = agent.getId();
			List<GoodsItem> goodsItemList = (List) entry.getValue();
			OrderAgent orderAgent = new OrderAgent();
			List<OrderGoods> orderGoodsList = new ArrayList<OrderGoods>();
			for (GoodsItem goodsItem: goodsItemList) {
				OrderGoods orderGoods = new OrderGoods();
				orderGoods.setId(goodsItem.getSpesc().getId());
				// Quantity is sent as a string, e.g. 2 becomes "2".
				orderGoods.setAmount("" + goodsItem.getNum());	
				orderGoodsList.add(orderGoods);
			}
			orderAgent.setAgent(agentId);
			orderAgent.setGoos(orderGoodsList);
			orderAgents.add(orderAgent);
		}
		order.setOrder(orderAgents);
		order.setAddress(postAddress);
		// The payload is XML from XStreamUtil.toXml, which submitOrder wraps again with
		// buildRequestXml.
		return XStreamUtil.toXml(order);
	}
	/**
	 * 清空购物车
	 */
	private void clearCaches() {
		// Only a purchase made from the cart clears the three stores; a direct purchase leaves
		// them untouched.
		if (fromCart) {
			DaoFactory.createPrimaryDao(this).clear();
			DaoFactory.createSecondaryDao(this).clear();
			DaoFactory.createTertiaryDao(this).clear();
		}
	}
	@Override
	public void onResult(int action, Object object) {
		// The bar is hidden before any checks, so a null result also ends the loading state.
		loadingBar.setVisibility(View.GONE);
		if (null == object) {
			AppLogger.debug(logTag, "action：" + action + " 请求接口返回null");
			return;
		}
		// The result must be a Map holding String "status" and "error"; any action other than 38
		// is ignored after this point.
		Map map = (Map) object;
		String status = (String) map.get("status");
		String error = (String) map.get("error");
		if (action == 38) { // 账户余额支付
			if ("1".equals(status)) {
				AppLogger.debug(logTag, "使用账户余额支付成功！");
				Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, MallOrderListActivity.class));
				finish();
			}
			else {
				AppLogger.debug(logTag, "使用账户余额支付失败 status ＝ " + status + " ,error = " + error);
				Toast.makeText(this, error, Toast.LENGTH_LONG).show();
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On success, request code 100 is the login screen, addressRequestCode the address list
		// and orderListRequestCode the order list.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100: // 重新登录
				if (null != data) {
					String result = data.getStringExtra("result");
					if ("success".equals(result)) {
						// The fee is fetched again only while no address has been chosen.
						if (null == postAddress) {
							requestFreight();
						}						
					}
				}
				break;
			case addressRequestCode: // 收货地址返回
				if (null != data) {
					// A missing address extra leaves the previous address and fields as they were.
					postAddress = (OrderPostAddress) data.getSerializableExtra("address");
					if (postAddress != null) {
						fillAddressFields();	
					}	
				}
				break;
			case orderListRequestCode:
				// Both result branches open the order list and close this screen.
				Intent intent = new Intent(this, MallOrderListActivity.class);
				startActivity(intent);
				if ("success".equals(data.getStringExtra("result"))) {					
					finish();
				}	
				else {
					finish();
				}
				break;
			}
		} else {
			// Without RESULT_OK only the order-list return is handled, with the same outcome.
			switch (requestCode) {
			case orderListRequestCode:
				Intent intent = new Intent(this, MallOrderListActivity.class);
				startActivity(intent);
				finish();
				break;
			}			
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.btnModify: // 修改收件人地址
			Intent intent = new Intent(this, MallPostAddressListActivity.class);			
			startActivityForResult(intent, addressRequestCode);
			break;				
		case R.id.btnConfirm: // 确定
			submitOrder();
			break;
        case R.id.button1: // 返回首页
            // The tab is set before launching so MainActivity opens on tab 3; CLEAR_TOP drops the
            // activities above it.
            MainActivity.currentTab = 3;
            Intent mIntent = new Intent(this,MainActivity.class);
	        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除已打开Activity直接显示调用的Activity
            startActivity(mIntent);
	        finish();
            break;
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readIntentData runs before the views exist because fillOrderList needs its totals,
		// inflater and format; bindViews must precede fillOrderList, and the fee request uses the
		// loading bar bound here.
		readIntentData();
		setContentView(R.layout.activity_mall_order_confirm);
		bindViews();
		bindClickListeners();	
		fillOrderList();
		initLocation();
		requestFreight();
	}
	@Override
    protected void onPause() {
        // Pairs with onResume, which registers the listener and starts the client again.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();          
        super.onPause();
    }
	@Override
  	protected void onResume() {
  		super.onResume();
  		// Rebuilds the client with the saved options if it is missing.
  		if (null == locationClient) {
  			locationClient = new LocationClient(this);
  			locationClient.setLocOption(locationOption);
  		}
  		locationClient.registerLocationListener(locationListener);
  		locationClient.start();  			
  		
  		// The loading bar is shown only when the client reports it started.
  		if (null != locationClient && locationClient.isStarted()) {
  			loadingBar.setVisibility(View.VISIBLE);
  			locationClient.requestLocation();
  		} else {
  			DebugLog.info("LocSDK4", "locClient is null or not started");
  		}
  	}
	/**
	 * These static accessors let code outside the class that holds a reference to the activity
	 * read and change its private state and call its private methods.
	 */
	public static Handler getHandler(MallOrderConfirmActivity a) {
		return a.handler;
	}
	public static ProgressBar getLoadingBar(MallOrderConfirmActivity a) {
		return a.loadingBar;
	}
	public static Activity getActivity(MallOrderConfirmActivity a) {
		return a.activity;
	}
	public static void setPostAddress(MallOrderConfirmActivity a, OrderPostAddress postAddress) {
		a.postAddress = postAddress;
	}
	public static void refreshAddress(MallOrderConfirmActivity a) {
		a.fillAddressFields();
	}
	public static void setSubmitResult(MallOrderConfirmActivity a, OrderSubmitResult submitResult) {
		a.submitResult = submitResult;
	}
	public static OrderSubmitResult getSubmitResult(MallOrderConfirmActivity a) {
		return a.submitResult;
	}
	public static int getPayType(MallOrderConfirmActivity a) {
		return a.payType;
	}
	public static void clearCachesOf(MallOrderConfirmActivity a) {
		a.clearCaches();
	}
	/**
	 * Forwards to the private handler for the fee response.
	 */
	public static void dispatchFreightResponse(MallOrderConfirmActivity a, ResponseGlobal response) {
		a.handleFreightResponse(response);
	}
	/**
	 * Forwards to the private distance calculation.
	 */
	public static double calculateDistance(MallOrderConfirmActivity a, double latitude, double longitude) {
		return a.computeDistance(latitude, longitude);
	}
	public static void setDistance(MallOrderConfirmActivity a, double distance) {
		a.distance = distance;
	}
	public static void setPostFeeLoaded(MallOrderConfirmActivity a, boolean postFeeLoaded) {
		a.postFeeLoaded = postFeeLoaded;
	}
	public static LocationClient getLocationClient(MallOrderConfirmActivity a) {
		return a.locationClient;
	}
	public static BDLocationListener getLocationListener(MallOrderConfirmActivity a) {
		return a.locationListener;
	}
}
