/*
 * Shows a promotion web page inside a ProgressWebView, with toolbar buttons and the hardware back
 * key driving its navigation. onCreate sets the page title extra, inflates the layout, then runs
 * initViews, initWebView and setRefreshClickListener in that order, because each later step uses
 * views found by initViews. initViews also records this instance in a static field, and static
 * accessors expose the web view and the back and forward buttons to other classes. The web view is
 * paused in onStop and resumed in onResume.
 */
package com.fenvero.microearn.activity.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.MallTopActionBarFragment;
import com.fenvero.microearn.widget.ProgressWebView;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.PromotionWebViewClient;

public class MallPromotionActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Returns the instance most recently stored by initViews, or null if no instance has run
	 * initViews yet.
	 */
	public static  Activity getCurrentActivity() {
		return currentActivity;
	}
	private static Activity currentActivity;
	/**
	 * Static accessors let classes that hold only an instance reach its private views.
	 */
	public static  ProgressWebView getWebView(MallPromotionActivity activity) {
		return activity.webView;
	}
	public static  ImageView getBackButton(MallPromotionActivity activity) {
		return activity.backButton;
	}
	public static  ImageView getForwardButton(MallPromotionActivity activity) {
		return activity.forwardButton;
	}
	private ImageView backButton;
	
	private ImageView forwardButton;
	
	private ImageView refreshButton;
	
	private ProgressWebView webView;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	private MallTopActionBarFragment actionBarFragment;
	
	private int pageIndex = 0;
	private boolean autoLoad = true;

	/**
	 * Only the refresh button gets this activity as its click listener here.
	 */
	private void setRefreshClickListener() {
		refreshButton.setOnClickListener(this);
	}

	/**
	 * Must run after setContentView, because findViewById returns null before the layout is
	 * inflated.
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		currentActivity = this;
		webView = (ProgressWebView) findViewById(R.id.webView1);
		forwardButton = (ImageView)findViewById(R.id.forward);
		backButton = (ImageView)findViewById(R.id.goback);
		refreshButton = (ImageView)findViewById(R.id.refresh);
		WebSettings settings = webView.getSettings();
		
		// An initial scale of 1 percent, together with the wide viewport and overview mode below,
		// makes the page open zoomed out to fit the screen width.
		webView.setInitialScale(1);
		// setDisplayZoomControls exists only from API 11, hence the version check.
		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB) {
			settings.setDisplayZoomControls(true);
		}
	    settings.setUseWideViewPort(true);  
	    settings.setLoadWithOverviewMode(true);  
	    
	    actionBarFragment = (MallTopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment1);
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		// Clears any earlier history, so canGoBack starts out false for this page.
		webView.clearHistory();
		webView.getSettings().setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every load and reload fetch from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.loadUrl(MicroEarnApplication.apiUrl + "SaleTheme/");
		webView.setWebViewClient(new PromotionWebViewClient(this, null));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			webView.goBack();
			break;
		case R.id.refresh:
			webView.reload();
			break;
		case R.id.forward:
			webView.goForward();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Puts the title into this activity's own intent before the layout and its action bar
		// fragment are created.
		Intent intent=getIntent();
		intent.putExtra("title", "促销活动");
		
		setContentView(R.layout.mall_promotion_activity);
		
		// Order matters: initWebView and setRefreshClickListener dereference fields that initViews
		// assigns.
		initViews();
		initWebView();
		setRefreshClickListener();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// The item is matched by its title in onOptionsItemSelected, so both strings must stay
		// identical.
		menu.add("刷新");
		return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through web history first and falls through to the default behaviour only
		// when no earlier page remains.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
		
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().toString().equals("刷新")) {
			webView.reload();
		}

		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		webView.onResume();
		super.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onStop() {
		// The web view is paused in onStop rather than onPause, so it keeps running while the
		// activity is only partly hidden.
		webView.onPause();
		super.onStop();
	}
}
