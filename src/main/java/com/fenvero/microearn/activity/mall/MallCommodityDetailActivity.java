/*
 * Product detail screen with three ViewPager pages: comments, parameters and recommendations. The
 * pages are selected by three buttons with a sliding underline. onCreate reads the product "id",
 * binds views and measures the tab width, then shows the progress bar and starts a
 * CommodityAttributeThread. The pager is not filled in onCreate. It is filled through
 * setAttribute, parseAttributesOf and setupPagerOf, in that order, because parsing reads the
 * stored attribute. The other static getters give the tab click, page-change and handler classes
 * the colors, buttons, tab sizes and current index.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.adapter.MyFragmentPagerAdapter;
import com.fenvero.microearn.entity.CommodityAttributeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommodityAttributeThread;
import unnamed.CommodityDetailHandler2;
import unnamed.TabClickListener;
import unnamed.TabPageChangeListener;

public class MallCommodityDetailActivity extends BaseActivity {
	private ImageView bottomLine;
	private ViewPager pager;
	private Button commitButton, productInfoButton, recommendButton;
	/**
	 * Resolved once in bindViews from color resources.
	 */
	private int blackColor, grayColor;
	private int currentIndex;
	/**
	 * tabWidth is a third of the screen width and tabOffset two thirds; on a 1080 px wide screen
	 * these are 360 and 720.
	 */
	private int tabOffset, tabWidth;
	/**
	 * Becomes null if the launching intent has no "id" extra.
	 */
	private String productId = "";
	private int pageNumber = 1;
	private ProgressBar loadingBar;
	private CommodityAttributeBean attribute;
	/**
	 * keysand values are parallel: index i of each comes from the same JSON object, and both are
	 * handed to the parameter page.
	 */
	private List attributeKeys = new ArrayList();
	private List attributeValues = new ArrayList();
	private List fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_commodity_detail);
		readIntent();
		// bindViews must run before initTabs, which uses loadingBar.
		bindViews();
		initTabs();
		bindClickListeners();
	}

	protected void readIntent() {
		Intent it = getIntent();
		productId = it.getStringExtra("id");
		// Puts the parameter title string into this activity's own intent under "title".
		it.putExtra("title", getString(R.string.productParameter));
	}

	protected void bindViews() {
		blackColor = getResources().getColor(R.color.black);
		grayColor = getResources().getColor(R.color.gray);
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line_product);
		pager = (ViewPager) findViewById(R.id.vPager_product);
		commitButton = (Button) findViewById(R.id.commit);
		productInfoButton = (Button) findViewById(R.id.productInfo);
		recommendButton = (Button) findViewById(R.id.recommend);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
	}

	protected void initTabs() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Divides as a double and truncates, so 1081 px also gives 360.
		tabWidth = (int) (dm.widthPixels / 3d);
		tabOffset = tabWidth * 2;
		pager = (ViewPager) findViewById(R.id.vPager_product);
		// Must exist before setupPager appends to it.
		fragments = new ArrayList();
		loadingBar.setVisibility(View.VISIBLE);
		Thread thread = createLoadThread();
		thread.start();
	}
	private Handler handler = new CommodityDetailHandler2(this);

	public Thread createLoadThread() {
		return new CommodityAttributeThread(this);
	}

	/**
	 * Requires attribute to be set first. Example: [{"key":"Color","val":"Red"}] gives keys
	 * [Color] and values [Red].
	 */
	private void parseAttributes() {
		String jsonAttrs = attribute.getAttr();
		try {
			JSONArray array = new JSONArray(jsonAttrs);
			// Clearing first makes a repeat call replace the entries rather than append to them.
			attributeKeys.clear();
			attributeValues.clear();
			for (int i = 0, len = array.length(); i < len; i++) {
				JSONObject obj = array.getJSONObject(i);
				attributeKeys.add(obj.getString("key"));
				attributeValues.add(obj.getString("val"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call appends the three tab pages again (comments 0, parameters 1, recommendations 2),
	 * so calling it twice adds a second set. The parameter page is shown first.
	 */
	private void setupPager() {
		MallCommodityParameterFragment fragment = new MallCommodityParameterFragment(
				attributeKeys, attributeValues);
		fragments.add(new MallCommodityCommentFragment());
		fragments.add(fragment);
		fragments.add(new MallCommodityRecommendFragment());
		pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragments));
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		pager.setCurrentItem(1);
	}
	/**
	 * The three buttons share this one listener, which receives the activity and so can reach its
	 * views.
	 */
	private View.OnClickListener clickListener = new TabClickListener(this);

	protected void bindClickListeners() {
		commitButton.setOnClickListener(clickListener);
		productInfoButton.setOnClickListener(clickListener);
		recommendButton.setOnClickListener(clickListener);
	}

	public static int getBlackColor(MallCommodityDetailActivity activity) {
		return activity.blackColor;
	}

	public static int setCurrentIndex(MallCommodityDetailActivity activity, int index) {
		activity.currentIndex = index;
		return index;
	}

	public static CommodityAttributeBean setAttribute(MallCommodityDetailActivity activity, CommodityAttributeBean attribute) {
		activity.attribute = attribute;
		return attribute;
	}

	public static Button getCommitButton(MallCommodityDetailActivity activity) {
		return activity.commitButton;
	}

	public static int getCurrentIndex(MallCommodityDetailActivity activity) {
		return activity.currentIndex;
	}

	public static int getTabWidth(MallCommodityDetailActivity activity) {
		return activity.tabWidth;
	}

	public static int getGrayColor(MallCommodityDetailActivity activity) {
		return activity.grayColor;
	}

	public static Button getProductInfoButton(MallCommodityDetailActivity activity) {
		return activity.productInfoButton;
	}

	public static int getTabOffset(MallCommodityDetailActivity activity) {
		return activity.tabOffset;
	}

	public static Button getRecommendButton(MallCommodityDetailActivity activity) {
		return activity.recommendButton;
	}

	public static ImageView getBottomLine(MallCommodityDetailActivity activity) {
		return activity.bottomLine;
	}

	public static String getProductId(MallCommodityDetailActivity activity) {
		return activity.productId;
	}

	public static Handler getHandler(MallCommodityDetailActivity activity) {
		return activity.handler;
	}

	public static ProgressBar getLoadingBar(MallCommodityDetailActivity activity) {
		return activity.loadingBar;
	}

	public static void parseAttributesOf(MallCommodityDetailActivity activity) {
		activity.parseAttributes();
	}

	public static void setupPagerOf(MallCommodityDetailActivity activity) {
		activity.setupPager();
	}

	public static ViewPager getPager(MallCommodityDetailActivity activity) {
		return activity.pager;
	}

}
