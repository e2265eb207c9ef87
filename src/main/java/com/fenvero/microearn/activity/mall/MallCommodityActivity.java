/*
 * Shows a single mall commodity and lets the user pick its options, quantity and store, then add
 * it to the cart or mark it as a favorite. onCreate reads the id, price and agent id from the
 * intent, binds the views and starts a background detail load. Helper classes in the unnamed
 * package reach the private state through the static accessors at the end. The sku JSON becomes
 * option groups; once every group has a value, renderSkuChosen matches a spec whose SKU code
 * contains all the picks. It then calls locate, which starts the agent-list request either
 * directly or through a location request. The quantity, cart and buy checks all read the shared
 * fields currentSpesc, agent and selectedSkuValues.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.CommodityDetailBean.Detail;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;
import com.fenvero.microearn.entity.mall.AgentWithGlobal;
import com.fenvero.microearn.entity.mall.CommoditySku;
import com.fenvero.microearn.entity.mall.CommoditySkuEntity;
import com.fenvero.microearn.entity.mall.CommoditySpesc;
import com.fenvero.microearn.entity.mall.RequestAgentList;
import com.fenvero.microearn.widget.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MallCommodityCancelListener;
import unnamed.MallCommodityRequestThread;
import unnamed.MallCommodityAltRequestThread;
import unnamed.CommodityDetailLoadThread;
import unnamed.AgentListThread;
import unnamed.MallCommodityActivityHandler;
import unnamed.SkuItemClickListener2;
import unnamed.SkuAdapter2;
import unnamed.ImagePagerAdapter;
import unnamed.MallLocationListener;
import unnamed.CommodityDetailHolder;
import unnamed.AgentInfo;
import unnamed.EntityStore;
import unnamed.CommoditySpescInfo;
import unnamed.AppUtils;
import unnamed.DaoFactory;
import unnamed.DebugLog;

public class MallCommodityActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * getSimpleName reads the runtime class, so a subclass would log under its own name.
	 */
	private final String logTag = getClass().getSimpleName();

	/**
	 * Pager image settings built in initImageOptions and handed to helpers through
	 * getImageOptions.
	 */
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions stubImageOptions;

	/**
	 * Set to this as the first step of onCreate; used as the Context for some toasts and for the
	 * AlertDialog builder.
	 */
	private Activity activity;

	private ProgressBar loadingBar;

	private ViewPager imagePager;
	/**
	 * Package-private so MallCommodityActivity$MyPageChangeListener can read it; refreshPhotos
	 * fills it with one ImageView per photo.
	 */
	LinearLayout dotsLayout;
	private ImageView dotView;
	/**
	 * A 10dp square with a 5dp right margin, set in bindPriceAndLayout before refreshPhotos adds
	 * any dot with it.
	 */
	private LayoutParams dotParams;
	private RelativeLayout skuChosenLayout;
	private LinearLayout skuShowContainer;
	private LinearLayout skuChosenContainer;
	private LinearLayout favoriteLayout;
	private ImageView chooseIcon;
	private TextView nameView;
	private TextView priceView;
	private TextView salesView;
	private TextView gradeView;
	private RelativeLayout parametersLayout;
	private RelativeLayout pictureTextLayout;
	private RelativeLayout gradesLayout;
	private RelativeLayout storeChooseLayout;
	private TextView storeNameView;
	private Button buyButton;
	private Button cartButton;
	private Button amountPlusButton;
	private Button amountMinusButton;
	private EditText amountEdit;
	private ImageView favoriteIcon;

	private View photoDialogView;
	private AlertDialog dialog;

	/**
	 * Request codes handed to the request threads or to startActivityForResult; onClick uses
	 * addFavoriteCode and removeFavoriteCode, and onActivityResult matches storeRequestCode.
	 */
	private final int storeRequestCode = 101;
	private final int detailRequestCode = 200;
	private final int agentRequestCode = 201;
	private final int listRequestCode = 202;
	private final int photoRequestCode = 203;
	private final int addFavoriteCode = 103;
	private final int removeFavoriteCode = 104;
	private final int loginRequestCode = 204;

	/**
	 * favorited decides whether the next favorite tap adds or removes; favoriteClickable is
	 * cleared on a tap and stays false until setFavoriteClickable sets it back, so repeated taps
	 * send one request.
	 */
	private boolean favorited = false;
	private boolean favoriteClickable = true;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	private ImagePagerAdapter imagePagerAdapter;

	/**
	 * Both come from the launching intent; the price is shown until a spec is picked, and then the
	 * spec's own price replaces it.
	 */
	private String commodityId;
	private String commodityPrice;

	/**
	 * Set by helpers through setDetailBean and setDetail; addToCart checks detailBean.getDetail()
	 * and then reads detail.getId(), so both fields have to be set together.
	 */
	private CommodityDetailBean detailBean = null;
	private Detail detail = null;

	/**
	 * skuList holds the option groups (a base key plus key/val items); spescList holds the
	 * concrete specs with price, stock, SKU code and serial number. Both stay null until a parse
	 * succeeds.
	 */
	private List<CommoditySku> skuList = null;
	private List<CommoditySpesc> spescList = null;
	private int spesColor;
	private int grayColor;
	private int redColor;
	private Drawable greyCornerDrawable;
	private Drawable orangeCornerDrawable;

	/**
	 * One slot per sku group, reallocated by renderSkuShow. skuSelectedTexts holds display text
	 * split at the first colon, and selectedSkuValues holds the picked value; null or empty means
	 * the group is not chosen yet.
	 */
	private String[] skuSelectedTexts = null;
	private String[] selectedSkuValues = null;

	/**
	 * renderSkuChosen resets currentSpesc on every pass and sets it only when all the picks match
	 * a spec.
	 */
	private CommoditySku currentSku = null;
	private CommoditySpesc currentSpesc = null;
	/**
	 * The store used for stock checks, cart keys and orders; it can be replaced by the agent-list
	 * reply, the single-agent reply or the store chooser result.
	 */
	private Agent agent = null;
	private int blackColor;
	private int whiteColor;
	/**
	 * Not kept in sync on its own: the quantity methods and addToCart read it back from amountEdit
	 * first.
	 */
	private int quantity = 1;

	/**
	 * Each thread field is kept so that a new start is skipped while the previous thread of that
	 * kind is still alive.
	 */
	private Thread oidThread;
	private Thread initThread;
	private String agentId;
	private Thread agentThread;
	private LayoutInflater inflater = null;
	private Thread idThread;
	/**
	 * Raw list of URL strings, at most three, filled by populatePhotos.
	 */
	private List photoUrls = null;
	private LocationClient locationClient = null;
	private LocationClientOption locationOption = new LocationClientOption();
	private BDLocationListener locationListener = new MallLocationListener(this, null);
	/**
	 * Sent as the distance of every agent-list request; renderSkuChosen copies it into
	 * agentRequest.
	 */
	private String distance = "100000";
	/**
	 * One request object reused for every agent-list call; its serial number and distance are
	 * updated when a spec is matched.
	 */
	private RequestAgentList agentRequest = new RequestAgentList();
	private String serialNumber;
	/**
	 * When true, locate skips the location client and starts the agent request directly; helpers
	 * change it through setSkipLocation.
	 */
	private boolean skipLocation = false;

	private Handler handler = new MallCommodityActivityHandler(this);

	/**
	 * Thread for requests addressed by OID; used by loadOidInfo.
	 */
	private Thread createDetailThread(String requestXml, int requestCode) {
		return new MallCommodityRequestThread(this, requestXml, requestCode);
	}

	/**
	 * Runs before setContentView because bindViews needs the inflater. It also writes a title
	 * extra into the launching intent so later getIntent readers see it. When agentId is missing
	 * or empty it falls back to a fixed default.
	 */
	private void loadIntentAndResources() {
		getIntent().putExtra("title", getString(R.string.product_detail));
		commodityId = getIntent().getStringExtra("id");
		commodityPrice = getIntent().getStringExtra("price");
		spesColor = getResources().getColor(R.color.spescolor);
		grayColor = getResources().getColor(R.color.gray7);
		redColor = getResources().getColor(R.color.red);
		greyCornerDrawable = getResources().getDrawable(
				R.drawable.shape_grey_corner);
		orangeCornerDrawable = getResources().getDrawable(
				R.drawable.shape_orange_corner);
		blackColor = getResources().getColor(R.color.black);
		whiteColor = getResources().getColor(R.color.white);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		agentId = getIntent().getStringExtra("agentId");
		if (TextUtils.isEmpty(agentId))
			agentId = "888888";
	}

	/**
	 * Wraps "<OID>id</OID><Category>1</Category>" with buildRequestXml; for example, oid 42 gives
	 * "<OID>42</OID><Category>1</Category>" inside the wrapper. A call while the previous OID
	 * thread is alive is dropped and does not show the spinner.
	 */
	private void loadOidInfo(int requestCode, String oid) {
		if (oidThread != null && oidThread.isAlive()) {
		} else {
			oidThread = createDetailThread(
					buildRequestXml("<OID>" + oid + "</OID><Category>1</Category>"),
					requestCode);
			loadingBar.setVisibility(View.VISIBLE);
			oidThread.start();
		}
	}

	/**
	 * Keeps the first three comma-separated photo entries at most: "a,b,c,d" gives [a, b, c] and
	 * "a,b" gives [a, b]. An empty photo string leaves an empty list, and a null detail leaves
	 * photoUrls as it was.
	 */
	private void populatePhotos(Detail detailBean) {
		if (detailBean != null) {
			photoUrls = new ArrayList();
			String photoList = detailBean.getPhotos();
			if (TextUtils.isEmpty(photoList) == false) {
				String[] photoArr = photoList.split(",");
				if (photoArr != null) {
					if (photoArr.length <= 3) {
						for (int i = 0; i < photoArr.length; i++) {
							photoUrls.add(photoArr[i]);
						}
					} else if (photoArr.length > 3) {
						for (int i = 0; i < 3; i++) {
							photoUrls.add(photoArr[i]);
						}
					}
				}
			}
		}
	}

	/**
	 * Parses two JSON strings from the bean. The sku string is an array of {base:{key,val},
	 * items:[{key,val}...]}, and the specs string is an array of flat objects. A JSONException
	 * ends that parse where it happens: entries added before it stay, and a failure in the array
	 * constructor leaves the previous list untouched.
	 */
	private void parseSkuAndSpecs(CommodityDetailBean detailBean) {
		String skuStr = detailBean.getSku();
		DebugLog.info(logTag, "sku=" + skuStr);
		// 解析sku
		try {
			JSONArray array = new JSONArray(skuStr);
			if (array != null) {
				skuList = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					CommoditySku commoditySku = new CommoditySku();
					JSONObject object = array.getJSONObject(i);
					object = object.getJSONObject("base");
					if (object != null) {
						CommoditySkuEntity base = new CommoditySkuEntity();
						base.setKey(object.getString("key"));
						base.setVal(object.getString("val"));
						commoditySku.setBase(base);
					}
					// Reads items from the array element again, because object was reassigned to
					// the base object above.
					JSONArray itemsArray = array.getJSONObject(i).getJSONArray(
							"items");
					if (itemsArray != null) {
						List<CommoditySkuEntity> items = new ArrayList();
						for (int j = 0; j < itemsArray.length(); j++) {
							CommoditySkuEntity entry = new CommoditySkuEntity();
							entry.setKey(itemsArray.getJSONObject(j).getString(
									"key"));
							entry.setVal(itemsArray.getJSONObject(j).getString(
									"val"));
							items.add(entry);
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
				DebugLog.info(logTag, skuList.get(i).toString());
			}
		}

		// 解析specs
		String specsStr = detailBean.getSpecs();
		DebugLog.info(logTag, "specs=" + specsStr);
		try {
			JSONArray array = new JSONArray(specsStr);
			if (array != null) {
				spescList = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					CommoditySpesc spesc = new CommoditySpesc();
					JSONObject object = array.getJSONObject(i);
					// getString throws when a key is missing, so a spec lacking any of these eight
					// fields ends the spec parse at that entry.
					spesc.setAmount(object.getString("Amount"));
					spesc.setBarCode(object.getString("BarCode"));
					spesc.setPrice(object.getString("Price"));
					spesc.setId(object.getString("Id"));
					spesc.setSKUCode(object.getString("SKUCode"));
					spesc.setSKUName(object.getString("SKUName"));
					spesc.setSales(object.getString("Sales"));
					spesc.setSerialNumber(object.getString("SerialNumber"));
					spescList.add(spesc);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (spescList != null) {
			for (int i = 0; i < spescList.size(); i++) {
				DebugLog.info(logTag, spescList.get(i).toString());
			}
		}
	}

	/**
	 * Returns early when the activity is finishing, so no toast or view update happens after
	 * close. It accepts only status "1" with a non-empty agent list.
	 */
	private void handleAgentList(AgentListWithGlobal agentList) {
		if (this.isFinishing()) {
			return;
		}
		if (agentList == null) {
			Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
		} else if (!"1".equals(agentList.getStatus())
				|| agentList.getAgents() == null
				|| agentList.getAgents().size() <= 0) {
			Toast.makeText(activity, "获取信息失败", Toast.LENGTH_SHORT).show();
		} else {
			// 选择库存大于0的代理人，若没有则显示暂无匹配商户，数量默认为0，若有第1个代理人的名字
			List<Agent> agents = agentList.getAgents();
			List<Agent> newAgents = new ArrayList();
			// Keeps only agents whose parsed amount is positive. For example, amounts "0", "3" and
			// "5" keep the last two, and the one with 3 becomes the agent with the quantity field
			// set to 1.
			for (int i = 0; i < agents.size(); i++) {
				int amount = AppUtils.parseInt(agents.get(i).getAmount());
				if (amount > 0) {
					newAgents.add(agents.get(i));
				}
			}
			if (newAgents.size() > 0) {
				agent = newAgents.get(0);
				storeNameView.setText("店铺：" + agent.getName());
				amountEdit.setText("1");
				agentId = agent.getId();
			} else {
				agent = null;
				storeNameView.setText("暂无匹配店铺");
				amountEdit.setText("0");
				agentId = "";
				Toast.makeText(activity, "抱歉，暂无匹配店铺", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Updates the agent only for status "1" with an agent present; any other reply leaves the
	 * current agent and store name unchanged, with no message.
	 */
	private void handleAgent(AgentWithGlobal agentBean) {
		if (agentBean != null) {
			if ("1".equals(agentBean.getStatus())) {
				if (agentBean.getAgent() != null) {
					agent = agentBean.getAgent();
					// Stamps the current agentId onto the returned agent, so cart keys and the
					// saved AgentInfo use that id.
					agent.setId(agentId);
					storeNameView.setText("店铺：" + agent.getName());
				}
			}
		}
	}

	/**
	 * Uses the same acceptance rule as handleAgent but toasts on failure and does not touch
	 * storeNameView. It returns true only when the agent was replaced.
	 */
	private boolean handleAgentMessage(Message msg) {
		AgentWithGlobal agentBean = (AgentWithGlobal) msg.obj;
		boolean canLoadSkuSpecs = false;
		if (agentBean != null) {
			if ("1".equals(agentBean.getStatus())
					&& agentBean.getAgent() != null) {
				agent = agentBean.getAgent();
				agent.setId(agentId);
				canLoadSkuSpecs = true;
			} else {
				Toast.makeText(this, "该店铺无信息", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "解析服务器数据出错", Toast.LENGTH_SHORT).show();
		}
		return canLoadSkuSpecs;
	}

	private Thread createBeanThread(String requestXml) {
		return new AgentListThread(this, requestXml);
	}

	private Thread createIdThread(String categoryXml, int code) {
		return new MallCommodityAltRequestThread(this, categoryXml, code);
	}

	/**
	 * Same guard and spinner as loadOidInfo, but it sends "<Id>id</Id>" and uses its own thread
	 * slot.
	 */
	private void loadIdInfo(int requestCode, String id) {
		if (idThread != null && idThread.isAlive()) {
		} else {
			idThread = createIdThread(buildRequestXml("<Id>" + id + "</Id>"),
					requestCode);
			loadingBar.setVisibility(View.VISIBLE);
			idThread.start();
		}
	}

	/**
	 * The greedy pattern removes everything from the first opening bracket, ASCII or full-width,
	 * to the last closing one. For example, "Size (cm)" gives "Size " and "a(b)c(d)e" gives "ae".
	 * Any exception, including one from a null input, returns the input unchanged.
	 */
	private String stripParentheses(String input) {
		String temp = input;
		try {
			temp = temp.replaceAll("[(（].*[）)]", "");
		} catch (Exception exception) {

		}
		return temp;

	}

	/**
	 * The options are kept in locationOption so that onResume can rebuild a client with the same
	 * settings: high accuracy, GPS on, coordinate type bd09ll, a 5000 ms scan span and address
	 * lookup.
	 */
	private void initLocation() {
		locationClient = new LocationClient(this);
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		locationOption.setOpenGps(true);// 打开GPS
		locationOption.setCoorType("bd09ll"); // 设置坐标类型
		locationOption.setScanSpan(5000);// 最小定位间隔
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(locationListener); // 注册监听函数
	}

	/**
	 * The order matters: resources and the inflater come before bindViews, views before listeners
	 * and dot params, and the pager listener and location client exist before the detail load
	 * starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		loadIntentAndResources();
		setContentView(R.layout.activity_mall_commodity);
		bindViews();
		bindPriceAndLayout();
		bindClickListeners();
		initImageOptions();
		initLocation();
		startInitThread();
	}

	private void bindViews() {
		loadingBar = (ProgressBar) findViewById(R.id.pbLoading);

		imagePager = (ViewPager) findViewById(R.id.vpImages);
		dotsLayout = (LinearLayout) findViewById(R.id.llDots);
		skuChosenLayout = (RelativeLayout) findViewById(R.id.rlSkuChosen);
		skuShowContainer = (LinearLayout) findViewById(R.id.llSkuShow);
		skuChosenContainer = (LinearLayout) findViewById(R.id.llSkuChosen);
		favoriteLayout = (LinearLayout) findViewById(R.id.llFavorite);
		chooseIcon = (ImageView) findViewById(R.id.ivChoose);
		nameView = (TextView) findViewById(R.id.tvName);
		priceView = (TextView) findViewById(R.id.tvPrice);
		salesView = (TextView) findViewById(R.id.tvSales);
		gradeView = (TextView) findViewById(R.id.tvGrade);
		parametersLayout = (RelativeLayout) findViewById(R.id.rlParameters);
		pictureTextLayout = (RelativeLayout) findViewById(R.id.rlPictureText);
		gradesLayout = (RelativeLayout) findViewById(R.id.rlGrades);
		storeChooseLayout = (RelativeLayout) findViewById(R.id.rlStoreChoose);
		storeNameView = (TextView) findViewById(R.id.tvStoreChoosen);
		buyButton = (Button) findViewById(R.id.btnBuy);
		cartButton = (Button) findViewById(R.id.btnPutInCart);
		amountPlusButton = (Button) findViewById(R.id.btnAmountPlus);
		amountMinusButton = (Button) findViewById(R.id.btnAmountMinus);
		amountEdit = (EditText) findViewById(R.id.etAmount);
		favoriteIcon = (ImageView) findViewById(R.id.ivFavorite);

		// The dialog view is inflated without a parent; the dialog is created but not shown here
		// and is exposed through getDialog.
		photoDialogView = inflater.inflate(R.layout.dialog_photo_entry, null);
		dialog = new AlertDialog.Builder(activity).create();
	}

	private void bindPriceAndLayout() {
		priceView.setText("￥" + commodityPrice);

		// dpToPx converts the 10dp dot size and 5dp gap into pixels for the current screen
		// density.
		int size = AppUtils.dpToPx(10);
		dotParams = new LayoutParams(size, size);
		int right = AppUtils.dpToPx(5);
		dotParams.setMargins(0, 0, right, 0);
	}

	private void bindClickListeners() {
		favoriteLayout.setOnClickListener(this);
		skuChosenLayout.setOnClickListener(this);
		parametersLayout.setOnClickListener(this);
		pictureTextLayout.setOnClickListener(this);
		gradesLayout.setOnClickListener(this);
		storeChooseLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		cartButton.setOnClickListener(this);
		amountPlusButton.setOnClickListener(this);
		amountMinusButton.setOnClickListener(this);

		// A tap anywhere on the photo dialog view goes to the cancel listener.
		photoDialogView
				.setOnClickListener(new MallCommodityCancelListener(this));
	}

	private void initImageOptions() {
		// Failed or empty URIs show ic_logo, images are disk-cached and scaled exactly, RGB_565
		// uses 2 bytes per pixel, and images fade in over 300 ms.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_logo)
				.showImageOnFail(R.drawable.ic_logo).resetViewBeforeLoading(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		stubImageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_logo)
				.showImageForEmptyUri(R.drawable.ic_logo)
				.showImageOnFail(R.drawable.ic_logo).cacheInMemory(false)
				.cacheOnDisc(false).build();

		// The listener is attached before any dots exist; it only acts once refreshPhotos has
		// filled dotsLayout.
		imagePager.setOnPageChangeListener(new MallCommodityActivity$MyPageChangeListener(this));
	}

	/**
	 * Sets a new adapter even when photoUrls is null, but rebuilds the dots only for a non-null
	 * list. Three photos give three dots with the first highlighted and the row visible; one photo
	 * gives a hidden row.
	 */
	private void refreshPhotos() {
		imagePagerAdapter = new ImagePagerAdapter(this, photoUrls);
		imagePager.setAdapter(imagePagerAdapter);
		if (photoUrls != null) {
			int size = photoUrls.size();
			dotsLayout.removeAllViews();
			for (int i = 0; i < size; i++) {
				dotView = new ImageView(this);
				dotView.setBackgroundResource(R.drawable.b);
				dotsLayout.addView(dotView, dotParams);
			}
			// Highlights the first dot directly, matching what the page listener would do for page
			// 0.
			if (size > 0) {
				imagePager.setCurrentItem(0);
				((ImageView) dotsLayout.getChildAt(0))
						.setBackgroundResource(R.drawable.b_s);
			}
			if (size <= 1) {
				dotsLayout.setVisibility(View.INVISIBLE);
			} else {
				dotsLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Inflated without a parent, so the layout params come from the container it is added to
	 * later.
	 */
	private LinearLayout createSkuItemLayout() {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.item_mall_commodity_sku, null);
		return layout;
	}

	private LinearLayout createSkuChosenLayout() {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.layout_sku_choosen, null);
		return layout;
	}

	// 计数器减
	private void decreaseQuantity() {
		// The floor is 1: "3" becomes 2, "1" stays 1, and "0" stays 0 because only values above 1
		// are decremented.
		quantity = AppUtils.parseInt(amountEdit.getText().toString());
		if (quantity > 1) {
			quantity--;
			amountEdit.setText(quantity + "");
		}
	}

	// 计数器加
	private void increaseQuantity() {
		// The upper bound is the agent's stock, not the spec's. With an agent amount of "5", a
		// field showing "4" becomes 5 and a field showing "5" only shows the toast.
		quantity = AppUtils.parseInt(amountEdit.getText().toString());
		if (currentSpesc == null) {
			// 检查当前已经选择的sku
			if (selectedSkuValues != null) {
				// Names the first group still unpicked, using the group key with brackets removed.
				// If building that message throws, for example when the group has no base, it
				// moves on to the next group; with none named, the generic prompt follows.
				for (int i = 0; i < selectedSkuValues.length; i++) {
					if (TextUtils.isEmpty(selectedSkuValues[i])) {
						try {
							Toast.makeText(
									this,
									"请选择"
											+ stripParentheses(skuList.get(i)
													.getBase().getKey()),
									Toast.LENGTH_SHORT).show();
							return;
						} catch (Exception exception) {
							continue;
						}
					}
				}
			}
			Toast.makeText(this, "请选择商品规格", Toast.LENGTH_SHORT).show();
		} else if (agent == null) {
			Toast.makeText(this, "暂无商户信息，请等待商户信息加载完毕", Toast.LENGTH_SHORT)
					.show();
			locate();
		} else {
			int amount = AppUtils.parseInt(agent.getAmount());
			if (amount <= 0) {
				amountEdit.setText("0");
				Toast.makeText(this, "抱歉，此规格商品的库存不足", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (quantity < amount) {
					quantity++;
					amountEdit.setText(quantity + "");
				} else {
					Toast.makeText(this, "库存已要完!", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * The checks run in order: detail present, spec picked, spec in stock, agent present, agent in
	 * stock. The count saved is the amount shown in the quantity field. Requires detail to be set.
	 */
	private void addToCart() {
		if (detailBean != null && detailBean.getDetail() != null) {

			if (currentSpesc == null) {
				// 检查当前已经选择的sku
				if (selectedSkuValues != null) {
					for (int i = 0; i < selectedSkuValues.length; i++) {
						if (TextUtils.isEmpty(selectedSkuValues[i])) {
							try {
								Toast.makeText(
										this,
										"请选择"
												+ stripParentheses(skuList.get(i)
														.getBase().getKey()),
										Toast.LENGTH_SHORT).show();
								return;
							} catch (Exception exception) {
								continue;
							}
						}
					}
				}
				Toast.makeText(this, "请选择商品规格", Toast.LENGTH_SHORT).show();
			} else if (AppUtils.parseInt(currentSpesc.getAmount()) <= 0) {
				Toast.makeText(this, "抱歉，此规格商品的库存不足！",
						Toast.LENGTH_LONG).show();
			} else if (agent == null) {
				Toast.makeText(this, "暂无商户信息，请等待店铺信息加载完毕", Toast.LENGTH_SHORT)
						.show();
				locate();
			} else if (AppUtils.parseInt(agent.getAmount()) <= 0) {
				Toast.makeText(this, "抱歉，此规格商品的库存不足，请选择其他规格或其他店铺进行购买！",
						Toast.LENGTH_LONG).show();
			} else {
				// The amount field is read at save time, so typed values count as well as button
				// changes.
				quantity = AppUtils.parseInt(amountEdit.getText().toString());
				// The detail is stored once per commodity id; an existing holder is saved again as
				// found.
				EntityStore detailStore = DaoFactory.createPrimaryDao(this);
				CommodityDetailHolder holder = (CommodityDetailHolder) detailStore
						.find(detail.getId());
				if (holder == null) {
					holder = new CommodityDetailHolder(detailBean);
				}
				int result = detailStore.save(holder);
				EntityStore spescStore = DaoFactory.createSecondaryDao(this);

				// The cart key combines the spec id and the agent id, so the same spec from two
				// stores makes two entries. An existing entry adds to its count: stored 2 plus 3
				// gives 5.
				CommoditySpescInfo spescInfo = (CommoditySpescInfo) spescStore
						.find(AppUtils.buildCartKey(currentSpesc.getId(),
								agent.getId()));
				if (spescInfo == null) {
					spescInfo = new CommoditySpescInfo(currentSpesc, agent.getId());
					spescInfo.setIndex(quantity);
				} else {
					spescInfo.setIndex(spescInfo.getIndex() + quantity);
				}
				System.out.println("new id:" + spescInfo.getUniqueKey());
				spescInfo.setCode(detail.getId());
				spescStore.save(spescInfo);
				EntityStore agentStore = DaoFactory.createTertiaryDao(this);
				agentStore.save(new AgentInfo(agent));
				// Only the detail save's return value decides the success toast; a result of -1
				// shows no message.
				if (-1 != result) {
					Toast.makeText(this, "成功添加商品到购物车", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(this, "商品信息不全，无法加入购物车", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reached through callBuyNow. It checks the detail, the spec, the spec's stock and the agent,
	 * but not the agent's stock, then passes the bean, spec and agent to the order confirm screen
	 * as extras.
	 */
	private void buyNow() {
		if (detailBean != null && detailBean.getDetail() != null) {
			if (currentSpesc == null) {
				Toast.makeText(this, "请选择商品规格", Toast.LENGTH_SHORT).show();
			} else if (AppUtils.parseInt(currentSpesc.getAmount()) <= 0) {
				Toast.makeText(this, "抱歉，此规格商品的库存不足", Toast.LENGTH_SHORT)
						.show();
			} else if (agent == null) {
				Toast.makeText(this, "暂无商户信息，请等待商户信息加载完毕", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent(this,
						MallOrderConfirmActivity.class);
				intent.putExtra("commodityDetailBean", detailBean);
				intent.putExtra("commoditySpesc", currentSpesc);
				intent.putExtra("agent", agent);
				startActivity(intent);
			}
		} else {
			Toast.makeText(this, "商品信息不全，无法购买", Toast.LENGTH_SHORT).show();
		}
	}

	private void startInitThread() {
		// Starts the detail load unless one is already running, and shows the spinner first.
		if (initThread == null || !initThread.isAlive()) {
			initThread = createInitThread();
			loadingBar.setVisibility(View.VISIBLE);
			initThread.start();
		}
	}

	private Thread createInitThread() {
		return new CommodityDetailLoadThread(this);
	}

	private void renderSkuShow() {
		if (skuList != null) {
			if (skuList.size() > 0) {
				// Fresh arrays sized to the group count clear all earlier picks. A group with a
				// null base or items still gets a slot but no row; for example, three groups with
				// the second lacking items give length-3 arrays and two rows.
				skuSelectedTexts = new String[skuList.size()];
				selectedSkuValues = new String[skuList.size()];
				skuShowContainer.removeAllViews();
				for (int i = 0; i < skuList.size(); i++) {
					LinearLayout itemLayout = createSkuItemLayout();
					TextView baseTextView = (TextView) itemLayout
							.findViewById(R.id.tvBase);
					MyGridView itemGridView = (MyGridView) itemLayout
							.findViewById(R.id.gvItems);
					itemGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
					if (skuList.get(i) != null
							&& skuList.get(i).getBase() != null
							&& skuList.get(i).getItems() != null) {
						baseTextView.setText(stripParentheses(skuList.get(i)
								.getBase().getKey())
								+ ":");
						// The adapter receives the group index i, which ties grid picks to the
						// matching slot of the selection arrays.
						SkuAdapter2 skuAdapter = new SkuAdapter2(this,
								skuList.get(i), i);
						itemGridView.setAdapter(skuAdapter);
						itemGridView.setOnItemClickListener(new SkuItemClickListener2(
								this));
						skuShowContainer.addView(itemLayout);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the chosen rows and then searches for the spec. For example, text "Color(main):Red"
	 * gives key "Color:" and value "Red"; text without a colon adds an empty row.
	 */
	private void renderSkuChosen() {
		skuChosenContainer.removeAllViews();
		for (int i = 0; i < skuSelectedTexts.length; i++) {
			if (skuSelectedTexts[i] != null) {
				LinearLayout skuChosenItemLayout = createSkuChosenLayout();
				TextView keyTextView = (TextView) skuChosenItemLayout
						.findViewById(R.id.tvKey);
				TextView valTextView = (TextView) skuChosenItemLayout
						.findViewById(R.id.tvVal);
				int index = skuSelectedTexts[i].indexOf(":");
				if (index >= 0) {
					keyTextView
							.setText(stripParentheses(skuSelectedTexts[i]
									.substring(0, index + 1)));
					valTextView
							.setText(skuSelectedTexts[i].substring(index + 1));
				}
				skuChosenContainer.addView(skuChosenItemLayout);
			}
		}
		// 筛选规格信息
		if (spescList != null) {
			// Cleared first, so picks that no longer match any spec leave no stale spec. Empty
			// selection arrays match nothing, because chosen stays false.
			currentSpesc = null;
			for (int i = 0; i < spescList.size(); i++) {
				String code = spescList.get(i).getSKUCode();
				boolean chosen = false;
				// 遍历已经选择的sku是否都包含在这个规格内，包含在内才算选择了这个具体的规格
				for (int j = 0; j < selectedSkuValues.length; j++) {
					chosen = true;
					if (TextUtils.isEmpty(selectedSkuValues[j])) {
						chosen = false;
						break;
					} else {
						// Matching uses substrings: picks "Red" and "S" match a SKU code "Red-S".
						// The first spec in list order that contains every pick wins.
						if (!code.contains(selectedSkuValues[j])) {
							chosen = false;
							break;
						}
					}
				}
				// On a match, it updates the agent request and starts a lookup, then shows the
				// spec price. With no match, the previous agent and price stay as they were.
				if (chosen) {
					currentSpesc = spescList.get(i);
					serialNumber = currentSpesc.getSerialNumber();
					agentRequest.setSerialNumber(serialNumber);
					agentRequest.setDistance(distance);
					locate();
					priceView.setText("￥" + currentSpesc.getPrice());
					break;
				}
			}
		}
	}

	/**
	 * Used after a spec match and when the plus or cart action finds no agent yet.
	 */
	private void locate() {
		if (skipLocation) {
			startAgentThread();
		} else {
			// Registers the listener again before starting, since onPause unregisters it.
			locationClient.registerLocationListener(locationListener);
			locationClient.start();
			if (locationClient != null && locationClient.isStarted()) {
				loadingBar.setVisibility(View.VISIBLE);
				locationClient.requestLocation();
			} else
				DebugLog.info("LocSDK4", "locClient is null or not started");
		}
	}
	
	/**
	 * The request XML is built when the thread starts, so it carries whatever serial number and
	 * distance agentRequest holds at that moment.
	 */
	private void startAgentThread() {
		if (agentThread == null || !agentThread.isAlive()) {
			agentThread = createBeanThread(buildRequestXml(agentRequest));
			loadingBar.setVisibility(View.VISIBLE);
			agentThread.start();
		}
	}

	@Override
	public void onClick(View v) {
		// Each case reads state set elsewhere; the store, buy and cart actions depend on a matched
		// spec and agent.
		switch (v.getId()) {
		case R.id.llFavorite:
			// The add request uses the OID form and the remove request uses the Id form, both with
			// commodityId.
			if (favoriteClickable) {
				favoriteClickable = false;
				if (!favorited) {
					loadOidInfo(addFavoriteCode, commodityId);
				} else {
					loadIdInfo(removeFavoriteCode, commodityId);
				}
			}
			break;
		case R.id.rlStoreChoose:
			// Needs a matched spec with a SKU code; its serial number goes to the chooser, and the
			// result returns under storeRequestCode.
			if (currentSpesc == null
					|| TextUtils.isEmpty(currentSpesc.getSKUCode())) {
				Toast.makeText(this, "请选择商品规格", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this,
						MallCommodityStoreChooseActivity.class);
				intent.putExtra("serialNumber", currentSpesc.getSerialNumber());
				startActivityForResult(intent, storeRequestCode);
			}
			break;
		case R.id.rlSkuChosen:
			// Toggles the option rows; an INVISIBLE state matches neither branch, so the tap does
			// nothing.
			if (skuShowContainer.getVisibility() == View.VISIBLE) {
				skuShowContainer.setVisibility(View.GONE);
				chooseIcon.setImageResource(R.drawable.tb_icon_input_down);
			} else if (skuShowContainer.getVisibility() == View.GONE) {
				skuShowContainer.setVisibility(View.VISIBLE);
				chooseIcon.setImageResource(R.drawable.tb_icon_input_up);
			}
			break;
		case R.id.rlPictureText:
			Intent intent = new Intent(this,
					MallCommodityPictureTextDetailActivity.class);
			intent.putExtra("id",
					commodityId);
			startActivity(intent);
			break;
		case R.id.rlParameters:
			intent = new Intent(this, MallCommodityDetailActivity.class);
			intent.putExtra("id", commodityId);
			startActivity(intent);
			break;
		case R.id.btnBuy:
			// Sets the cart tab before starting MallMainActivity. CLEAR_TOP plus finish() closes
			// this screen.
			MallMainActivity.currentTab = 4;
			Intent intentPraise = new Intent(activity, MallMainActivity.class);
			intentPraise.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentPraise);
			finish();
			break;
		case R.id.btnAmountMinus:
			decreaseQuantity();
			break;
		case R.id.btnAmountPlus:
			increaseQuantity();
			break;
		case R.id.btnPutInCart:
			addToCart();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results are ignored, so the agent stays as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case storeRequestCode:
				if (data != null) {
					// The chosen store replaces the agent and resets the quantity field to 1; its
					// stock is checked later by the plus and cart actions.
					agent = (Agent) data.getSerializableExtra("agent");
					if (agent != null) {
						storeNameView.setText("店铺：" + agent.getName());
						amountEdit.setText("1");
						agentId = agent.getId();
					}
				}
				break;
			case 100:
				if (data != null) {
					boolean loginSuccess = data.getBooleanExtra(
							"isLoginSuccess", false);
					if (loginSuccess) {
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		// Unregisters the listener and stops the client before super, so no location work runs
		// while paused; onResume reverses this.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds a missing client with the saved options; this runs on every resume, so a
		// location request goes out even before a spec is picked.
		if (locationClient == null) {
			locationClient = new LocationClient(this);
			locationClient.setLocOption(locationOption);
		}

		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		// The spinner appears only when the client reports it has started.
		if (locationClient != null && locationClient.isStarted()) {
			loadingBar.setVisibility(View.VISIBLE);
			locationClient.requestLocation();
		} else
			DebugLog.info("LocSDK4", "locClient is null or not started");
	}

	// Static accessors used by the helper classes in package unnamed.

	public static DisplayImageOptions getImageOptions(MallCommodityActivity activity) {
		// Each accessor below reads or writes one private field, or calls one private method, for
		// the helper classes.
		return activity.imageOptions;
	}

	public static RequestAgentList getAgentRequest(MallCommodityActivity activity) {
		return activity.agentRequest;
	}

	public static String getDistance(MallCommodityActivity activity) {
		return activity.distance;
	}

	public static boolean isSkipLocation(MallCommodityActivity activity) {
		return activity.skipLocation;
	}

	public static String getSerialNumber(MallCommodityActivity activity) {
		return activity.serialNumber;
	}

	/**
	 * Gives helpers the same guarded start that locate uses when location is skipped.
	 */
	public static void callStartAgentThread(MallCommodityActivity activity) {
		activity.startAgentThread();
	}

	public static BDLocationListener getLocationListener(MallCommodityActivity activity) {
		return activity.locationListener;
	}

	public static LocationClient getLocationClient(MallCommodityActivity activity) {
		return activity.locationClient;
	}

	public static AlertDialog getDialog(MallCommodityActivity activity) {
		return activity.dialog;
	}

	/**
	 * The setters below return their argument, so callers can use the assignment inline.
	 */
	public static Detail setDetail(MallCommodityActivity activity, Detail detail) {
		activity.detail = detail;
		return detail;
	}

	public static CommodityDetailBean setDetailBean(MallCommodityActivity activity, CommodityDetailBean bean) {
		activity.detailBean = bean;
		return bean;
	}

	public static void callHandleAgentList(MallCommodityActivity activity, AgentListWithGlobal agentList) {
		activity.handleAgentList(agentList);
	}

	public static void callHandleAgent(MallCommodityActivity activity, AgentWithGlobal agentBean) {
		activity.handleAgent(agentBean);
	}

	public static boolean callHandleAgentMessage(MallCommodityActivity activity, Message msg) {
		return activity.handleAgentMessage(msg);
	}

	/**
	 * The next favorite tap removes the favorite when this is true and adds it when false.
	 */
	public static boolean setFavorited(MallCommodityActivity activity, boolean favorited) {
		activity.favorited = favorited;
		return favorited;
	}

	public static Handler getHandler(MallCommodityActivity activity) {
		return activity.handler;
	}

	public static void callPopulatePhotos(MallCommodityActivity activity, Detail detail) {
		activity.populatePhotos(detail);
	}

	public static void callParseSkuAndSpecs(MallCommodityActivity activity, CommodityDetailBean bean) {
		activity.parseSkuAndSpecs(bean);
	}

	/**
	 * Re-enables favorite taps after onClick cleared the flag.
	 */
	public static boolean setFavoriteClickable(MallCommodityActivity activity, boolean clickable) {
		activity.favoriteClickable = clickable;
		return clickable;
	}

	public static String getCommodityId(MallCommodityActivity activity) {
		return activity.commodityId;
	}

	/**
	 * True makes every later locate call skip location and go straight to the agent request.
	 */
	public static boolean setSkipLocation(MallCommodityActivity activity, boolean skip) {
		activity.skipLocation = skip;
		return skip;
	}

	public static ProgressBar getLoadingBar(MallCommodityActivity activity) {
		return activity.loadingBar;
	}

	public static CommodityDetailBean getDetailBean(MallCommodityActivity activity) {
		return activity.detailBean;
	}

	public static Detail getDetail(MallCommodityActivity activity) {
		return activity.detail;
	}

	public static void callRefreshPhotos(MallCommodityActivity activity) {
		activity.refreshPhotos();
	}

	public static TextView getNameView(MallCommodityActivity activity) {
		return activity.nameView;
	}

	public static TextView getSalesView(MallCommodityActivity activity) {
		return activity.salesView;
	}

	public static TextView getGradeView(MallCommodityActivity activity) {
		return activity.gradeView;
	}

	/**
	 * Both list getters return the live lists, and they return null before a successful parse.
	 */
	public static List getSkuList(MallCommodityActivity activity) {
		return activity.skuList;
	}

	public static List getSpescList(MallCommodityActivity activity) {
		return activity.spescList;
	}

	public static void callRenderSkuShow(MallCommodityActivity activity) {
		activity.renderSkuShow();
	}

	public static ImageView getFavoriteIcon(MallCommodityActivity activity) {
		return activity.favoriteIcon;
	}

	public static Activity getActivity(MallCommodityActivity activity) {
		return activity.activity;
	}

	public static void callBuyNow(MallCommodityActivity activity) {
		activity.buyNow();
	}

	public static void callAddToCart(MallCommodityActivity activity) {
		activity.addToCart();
	}

	public static int getBlackColor(MallCommodityActivity activity) {
		return activity.blackColor;
	}

	public static Drawable getGreyCornerDrawable(MallCommodityActivity activity) {
		return activity.greyCornerDrawable;
	}

	public static int getWhiteColor(MallCommodityActivity activity) {
		return activity.whiteColor;
	}

	public static Drawable getOrangeCornerDrawable(MallCommodityActivity activity) {
		return activity.orangeCornerDrawable;
	}

	/**
	 * Returns the live array, so helper writes reach renderSkuChosen and the quantity and cart
	 * checks. renderSkuShow swaps in a new array, so helpers must fetch it again after that.
	 */
	public static String[] getSkuSelectedTexts(MallCommodityActivity activity) {
		return activity.skuSelectedTexts;
	}

	/**
	 * Same live-array rule as getSkuSelectedTexts; an empty or null entry counts as not chosen.
	 */
	public static String[] getSelectedSkuValues(MallCommodityActivity activity) {
		return activity.selectedSkuValues;
	}

	/**
	 * Helpers call this after writing a selection, which rebuilds the chosen rows and may start an
	 * agent lookup.
	 */
	public static void callRenderSkuChosen(MallCommodityActivity activity) {
		activity.renderSkuChosen();
	}

	public static LayoutInflater getInflater(MallCommodityActivity activity) {
		return activity.inflater;
	}

}
