/*
 * Shows brands in a grid, loaded on a background thread. onCreate looks up the views, sets item
 * clicks, makes the progress bar visible and starts the thread built by createLoadThread. That
 * thread and BrandListHandler are both given this activity, and they reach its brands, logo URLs,
 * handler, progress bar and image loader through the static accessors. extractLogos turns a brand
 * list into logo URLs, and showBrands puts a BrandGridAdapter on the grid.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.BrandAssortmentBean.BrandAssortment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.BrandGridAdapter;
import unnamed.BrandItemClickListener;
import unnamed.BrandListHandler;
import unnamed.BrandListThread;

public class MallCommodityBrandActivity extends BaseActivity {
	private List brands;
	private GridView gridView;
	private Context context;
	private String[] logoUrls;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ProgressBar progressBar;
	private Handler handler = new BrandListHandler(this);

	/**
	 * Gives one logo URL per brand in list order, so three brands give three URLs. A null list
	 * gives an empty array rather than null.
	 */
	private String[] collectLogos(List brands) {
		String[] urls;

		if (brands != null)
		{
			urls = new String[brands.size()];
			for (int i = 0; i < urls.length; i++)
			{
				urls[i] = ((BrandAssortment) brands.get(i)).getLogo();
			}
		} else
		{
			urls = new String[0];
		}

		return urls;
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.gv);
		// A transparent selector, so pressing a cell draws no highlight.
		gridView.setSelector(new ColorDrawable(0));
		progressBar = (ProgressBar) findViewById(R.id.loading);
	}

	private void setListeners() {
		gridView.setOnItemClickListener(new BrandItemClickListener(this));

	}

	/**
	 * Builds a new, unstarted thread on each call; onCreate starts exactly one.
	 */
	public Thread createLoadThread() {
		return new BrandListThread(this);

	}

	public void showBrands(List brandList) {
		gridView.setAdapter(new BrandGridAdapter(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_stores);
		context = this;
		initViews();
		setListeners();
		// Only a bar that is GONE in the layout is made visible here.
		if (progressBar.getVisibility() == View.GONE)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
		Thread thread = createLoadThread();
		thread.start();

	}

	public static String[] getLogoUrls(MallCommodityBrandActivity object) {
		return object.logoUrls;
	}

	/**
	 * Returns the stored value, so the caller can assign and use it in one step.
	 */
	public static String[] setLogoUrls(MallCommodityBrandActivity object, String[] value) {
		object.logoUrls = value;
		return value;
	}

	public static List getBrands(MallCommodityBrandActivity object) {
		return object.brands;
	}

	/**
	 * Returns the stored value, so the caller can assign and use it in one step.
	 */
	public static List setBrands(MallCommodityBrandActivity object, List value) {
		object.brands = value;
		return value;
	}

	public static ImageLoader getImageLoader(MallCommodityBrandActivity object) {
		return object.imageLoader;
	}

	public static Context getContext(MallCommodityBrandActivity object) {
		return object.context;
	}

	public static Handler getHandler(MallCommodityBrandActivity object) {
		return object.handler;
	}

	public static ProgressBar getProgressBar(MallCommodityBrandActivity object) {
		return object.progressBar;
	}

	public static String[] extractLogos(MallCommodityBrandActivity object, List brands) {
		return object.collectLogos(brands);
	}
}
