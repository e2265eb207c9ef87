/*
 * Activity version of the nearby-store list. onCreate reads stored LatLang rows through ORMLite
 * and, if any exist, starts a NearShopLoadThread with the last row's coordinates. Results come in
 * through setShops, setLogos, setShopListBean and bindAdapter, which installs a
 * NearShopListAdapter; the handler, progress bar and image loader are exposed beside them. Row
 * taps open store detail. The map button opens NearListMapActivity once a shop list bean is set.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.db.mall.DBHelper;
import com.fenvero.microearn.entity.LatLang;
import com.fenvero.microearn.entity.NearShop;
import com.fenvero.microearn.entity.NearShopListBean;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;
import java.util.List;

import unnamed.NearShopListAdapter;
import unnamed.NearShopListHandler;
import unnamed.NearShopLoadThread;

public class MallNearbyStoreList extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ListView listView;
	private List shops;
	private String[] logos;
	private LinearLayout mapLayout;
	private ProgressBar progressBar;
	private TextView locationView;
	private boolean dataLoaded = false;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set through setShopListBean. While it is null, the map button only shows a toast.
	 */
	private NearShopListBean shopListBean;
	private Handler handler = new NearShopListHandler(this);

	/**
	 * @return the shopListBean
	 */
	public NearShopListBean getShopListBean() {
		return shopListBean;
	}

	/**
	 * @param shopListBean
	 *            the shopListBean to set
	 */
	public NearShopListBean setShopListBean(NearShopListBean shopListBean) {
		this.shopListBean = shopListBean;
		return shopListBean;
	}

	/**
	 * @param shops
	 *            the shops to set
	 */
	public List setShops(List shops) {
		this.shops = shops;
		return shops;
	}

	/**
	 * @param logos
	 *            the logos to set
	 */
	public String[] setLogos(String[] logos) {
		this.logos = logos;
		return logos;
	}

	public String[] collectLogos(List shops) {
		return extractLogos(shops);
	}

	/**
	 * A null list gives an empty array rather than null. For example, two shops give two logos in
	 * list order. An element that is not a NearShop throws ClassCastException.
	 */
	private String[] extractLogos(List shops) {
		String[] logos = null;
		if (shops != null) {
			logos = new String[shops.size()];
			for (int i = 0; i < logos.length; i++) {
				logos[i] = ((NearShop)(shops.get(i))).getLogo();
			}
		} else {
			logos = new String[0];
		}
		return logos;
	}

	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}

	public void bindAdapter() {
		setupAdapter();
	}

	/**
	 * Requires initViews to have run, since listView is assigned there. Row clicks come back to
	 * onItemClick.
	 */
	private void setupAdapter() {
		listView.setAdapter(new NearShopListAdapter(this));
		listView.setOnItemClickListener(this);
	}

	/**
	 * @return the progressBar
	 */
	public ProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * @return the shops
	 */
	public List getShops() {
		return shops;
	}

	/**
	 * @return the logos
	 */
	public String[] getLogos() {
		return logos;
	}

	/**
	 * @return the imageLoader
	 */
	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Called from onCreate after setContentView; before that, findViewById would return null.
	 */
	protected void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.loading);
		listView = (ListView) findViewById(R.id.productLv);
		mapLayout = (LinearLayout) findViewById(R.id.map_lay);
		mapLayout.setOnClickListener(this);
		locationView = (TextView) findViewById(R.id.text_location);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_lay:
			// With a bean set, the map screen opens with it as the "nearshop" extra and the method
			// returns. With no bean, control falls through into default and shows the toast.
			if (shopListBean != null) {
				Intent intent = new Intent(this, NearListMapActivity.class);
				intent.putExtra("nearshop", shopListBean);
				startActivity(intent);
				return;
			}
		default:
			Toast.makeText(MallNearbyStoreList.this, "暂无地图信息", Toast.LENGTH_LONG)
					.show();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_nearstore);
		initViews();
		// 用主界面保存的最近一次定位加载附近门店
		try {
			// Builds a DBHelper for LatLang and uses its DAO for one full read.
			Dao<LatLang, Integer> dao = new DBHelper(this, LatLang.class).getDao(LatLang.class);
			List<LatLang> fixes = dao.queryForAll();
			// With no stored rows, no load thread is started.
			if (fixes.size() > 0) {
				// Takes the last element returned by queryForAll; with three rows, index 2 is
				// used.
				LatLang fix = fixes.get(fixes.size() - 1);
				new NearShopLoadThread(this, fix.getLat(), fix.getLng()).start();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// shops must already be set, because the tapped position indexes it directly.
		String agentId = 	((NearShop) (shops.get(position))).getUserId();
		
		Intent intent = new Intent();
		intent.putExtra("agentId", agentId);
		intent.setClass(MallNearbyStoreList.this, MallStoreDetailActivity.class);
		startActivity(intent);
	}

	public static ProgressBar getProgressBar(MallNearbyStoreList object) {
		return object.progressBar;
	}

	public static List getShops(MallNearbyStoreList object) {
		return object.shops;
	}

	public static List setShops(MallNearbyStoreList object, List shops) {
		return object.shops = shops;
	}

	public static String[] getLogos(MallNearbyStoreList object) {
		return object.logos;
	}

	public static String[] setLogos(MallNearbyStoreList object, String[] logos) {
		return object.logos = logos;
	}

	public static String[] extractLogos(MallNearbyStoreList object, List shops) {
		return object.extractLogos(shops);
	}

	public static void setupAdapter(MallNearbyStoreList object) {
		object.setupAdapter();
	}

	public static Handler getHandler(MallNearbyStoreList object) {
		return object.handler;
	}

	public static NearShopListBean getShopListBean(MallNearbyStoreList object) {
		return object.shopListBean;
	}

	public static NearShopListBean setShopListBean(MallNearbyStoreList object, NearShopListBean shopListBean) {
		return object.shopListBean = shopListBean;
	}

	public static ImageLoader getImageLoader(MallNearbyStoreList object) {
		return object.imageLoader;
	}
}
