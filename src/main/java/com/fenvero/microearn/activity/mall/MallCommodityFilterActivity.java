/*
 * Filter screen with two rows: one opens MallCommodityCategorySecondActivity and the other
 * MallCommodityPriceChooseActivity, both for a result. onActivityResult turns the child's choice
 * into MinPrice/MaxPrice ints or a Category string, sets its own result and finishes. The
 * "shouldHideCategoryFilter" extra hides the category row and its arrow, leaving only the price
 * filter.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;

import unnamed.AppUtils;
import unnamed.DebugLog;

public class MallCommodityFilterActivity extends BaseActivity implements
		View.OnClickListener {
	private final String TAG = getClass().getSimpleName();
	/**
	 * These codes tell onActivityResult which child screen answered.
	 */
	private final int REQUEST_PRICE = 1, REQUEST_CATEGORY = 2;
	private RelativeLayout categoryFilterLayout, priceFilterLayout;
	private ImageView filterArrow;
	private boolean hideCategoryFilter = false;
	private int minPrice = 0;
	private int maxPrice = 0;
	private String selectedCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_commodity_filter);
		readIntentExtras();
		bindViews();
		applyCategoryFilterVisibility();
		bindListeners();
	}

	private void readIntentExtras() {
		Intent it = getIntent();
		it.putExtra("title", "产品筛选");
		hideCategoryFilter = it.getBooleanExtra("shouldHideCategoryFilter",
				false);
	}

	private void bindViews() {
		categoryFilterLayout = (RelativeLayout) findViewById(R.id.rlCategoryFilter);
		priceFilterLayout = (RelativeLayout) findViewById(R.id.rlPriceFilter);
		filterArrow = (ImageView) findViewById(R.id.ImageView01);
	}

	private void applyCategoryFilterVisibility() {
		if (hideCategoryFilter) {
			categoryFilterLayout.setVisibility(View.GONE);
			filterArrow.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		categoryFilterLayout.setOnClickListener(this);
		priceFilterLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty child result keeps this screen open with no result set.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		String minTmp = null;
		String maxTmp = null;
		// "100-200" gives min 100 and max 200. Non-digits are stripped, so "100-200x" gives the
		// same.
		if (requestCode == REQUEST_PRICE) {
			String price = data.getStringExtra("price");
			try {
				// A null price throws here and is caught, leaving both bounds null, so the result
				// is RESULT_CANCELED.
				String[] pa = price.split("-");
				if (pa != null) {
					// Three or more parts set neither bound, which also ends in RESULT_CANCELED.
					if (pa.length == 2) {
						minTmp = pa[0].replaceAll("\\D", "");
						maxTmp = pa[1].replaceAll("\\D", "");
					} else if (pa.length == 1) {
						minTmp = pa[0].replaceAll("\\D", "");
						// A single part with digits, like "500+", gives 500 to 10000. One with no
						// digits gives -1 and -1, which MallCommodityListActivity turns into 0 and
						// 0.
						if (TextUtils.isEmpty(minTmp)) {
							minTmp = "-1";
							maxTmp = "-1";
						} else {
							maxTmp = "10000";
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(minTmp) && !TextUtils.isEmpty(maxTmp)) {
				minPrice = AppUtils.toInt(minTmp);
				maxPrice = AppUtils.toInt(maxTmp);
				Intent it = new Intent();
				it.putExtra("MinPrice", minPrice);
				it.putExtra("MaxPrice", maxPrice);
				setResult(RESULT_OK, it);
			} else {
				setResult(RESULT_CANCELED);
			}
			// Every price answer, valid or not, closes this screen.
			finish();
		} else if (requestCode == REQUEST_CATEGORY) {
			selectedCategory = data.getStringExtra("Category");
			// An empty category returns RESULT_CANCELED, which the list screen ignores.
			if (TextUtils.isEmpty(selectedCategory)) {
				setResult(RESULT_CANCELED, new Intent());
			} else {
				Intent it = new Intent();
				it.putExtra("Category", selectedCategory);
				setResult(RESULT_OK, it);
			}
			DebugLog.info(TAG, "categoriId=" + selectedCategory);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlCategoryFilter:
			Intent it1 = new Intent(this,
					MallCommodityCategorySecondActivity.class);
			// Forwards this screen's own "Category" extra as "fromCategory"; the category screen
			// loads only when it is non-empty.
			it1.putExtra("fromCategory", getIntent().getStringExtra("Category"));
			startActivityForResult(it1, REQUEST_CATEGORY);
			break;
		case R.id.rlPriceFilter:
			Intent it = new Intent(this, MallCommodityPriceChooseActivity.class);
			startActivityForResult(it, REQUEST_PRICE);
			break;
		}
	}
}
