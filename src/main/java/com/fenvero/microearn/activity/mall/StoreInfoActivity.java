/*
 * Shows one store's profile screen. onCreate reads agentId from the launching intent, binds the
 * logo, name, date and two counter views, then shows the loading bar and starts a
 * StoreInfoLoadThread with an XML body wrapping that id and request code 101. A StoreInfoHandler
 * built with this activity exists from construction. Static getters give code outside the class
 * the handler, views, image loader and activity.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.StoreInfoHandler;
import unnamed.StoreInfoLoadThread;

/** 店铺信息界面 */
public class StoreInfoActivity extends BaseActivity {
	/**
	 * Passed to the load thread as its rc argument, so every load from this screen uses 101.
	 */
	private final int requestCode = 101;
	/**
	 * Set only in onCreate, so getActivity returns null if called before then.
	 */
	private Activity activity;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private CircleImageView logoView;
	private ProgressBar loadingBar;
	private TextView nameView;
	private TextView createDateView;
	private TextView goodGustView;
	private TextView collectionHeatView;

	/**
	 * Built during field initialization, before onCreate runs, so it exists before any view is
	 * bound.
	 */
	private Handler handler = new StoreInfoHandler(this);

	public static Handler getHandler(StoreInfoActivity sia) {
		return sia.handler;
	}

	private String agentId;
	/**
	 * Kept so that loadStoreInfo can tell whether an earlier request is still running.
	 */
	private Thread loadThread;

	private Thread createLoadThread(String xml, int rc) {
		return new StoreInfoLoadThread(this, xml, rc);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		// Writes a title into the launching intent rather than reading one. agentId is null when
		// the extra is missing.
		intent.putExtra("title", "店铺信息");
		agentId = intent.getStringExtra("agentId");
	}

	/**
	 * initViews must run first, or loadingBar is still null here.
	 */
	private void loadStoreInfo(int rc, String agentId) {
		// The bar is shown even when a running request makes this call skip starting a new one.
		loadingBar.setVisibility(View.VISIBLE);
		// Only start a new request if none is currently running
		if (loadThread == null || !loadThread.isAlive()) {
			StringBuilder sb = new StringBuilder();
			// For agentId "A7" this builds "<Id>A7</Id>". A null id appends the text "null".
			sb.append("<Id>").append(agentId).append("</Id>");
			loadThread = createLoadThread(buildRequestXml(sb.toString()), rc);
			loadThread.start();
		}
	}

	public static ProgressBar getLoadingBar(StoreInfoActivity sia) {
		return sia.loadingBar;
	}

	public static CircleImageView getLogoView(StoreInfoActivity sia) {
		return sia.logoView;
	}

	public static ImageLoader getImageLoader(StoreInfoActivity sia) {
		return sia.imageLoader;
	}

	public static TextView getNameView(StoreInfoActivity sia) {
		return sia.nameView;
	}

	private void initViews() {
		logoView = (CircleImageView) findViewById(R.id.store_logo);
		createDateView = (TextView) findViewById(R.id.store_create_date);
		goodGustView = (TextView) findViewById(R.id.store_good_gust);
		nameView = (TextView) findViewById(R.id.store_name);
		collectionHeatView = (TextView) findViewById(R.id.store_collection_heat);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
	}

	public static TextView getCreateDateView(StoreInfoActivity sia) {
		return sia.createDateView;
	}

	public static TextView getCollectionHeatView(StoreInfoActivity sia) {
		return sia.collectionHeatView;
	}

	public static Activity getActivity(StoreInfoActivity storeInfoActivity) {
		return storeInfoActivity.activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// The layout must be set before initViews looks up views, and readIntentExtras must run
		// before the load so agentId is filled.
		setContentView(R.layout.activity_store_info);
		readIntentExtras();
		initViews();

		loadStoreInfo(requestCode, agentId);
	}
}
