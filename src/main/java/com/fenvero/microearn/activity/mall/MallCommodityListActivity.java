/*
 * Hosts MallCommodityListFragment in the flContainer frame. The search box and search button both
 * open MallSearchActivity, and the filter button opens MallCommodityFilterActivity for a result.
 * Filter results are written into this activity's own intent as "Category", "MinPrice", "MaxPrice"
 * and "canRefresh", so any later reader of getIntent() sees the new filter. This activity itself
 * only stores these values.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;

public class MallCommodityListActivity extends BaseActivity implements
		View.OnClickListener {
	private final int REQUEST_FILTER = 1;
	private EditText searchBox;
	private Button searchButton, filterButton;
	private MallCommodityListFragment listFragment;
	private FragmentManager fragmentManager;
	private FrameLayout container;
	/**
	 * Both default to "0" when the extra is missing or empty.
	 */
	private String listId = "0";
	private String category = "0";
	private boolean shouldHideFilter = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_commodity_list);
		readIntentExtras();
		bindViews();
		attachListFragment();
		bindListeners();
	}

	private void readIntentExtras() {
		Intent it = getIntent();
		it.putExtra("title", "商品列表");
		listId = it.getStringExtra("Id");
		category = it.getStringExtra("Category");
		shouldHideFilter = it.getBooleanExtra("shouldHideCategoryFilter", false);
		if (TextUtils.isEmpty(listId)) {
			listId = "0";
		}
		if (TextUtils.isEmpty(category)) {
			category = "0";
		}
		// This instance is replaced in attachListFragment.
		listFragment = new MallCommodityListFragment();
		fragmentManager = getSupportFragmentManager();
	}

	private void bindViews() {
		searchBox = (EditText) findViewById(R.id.editText1);
		// Not focusable, so a tap reaches the click listener and opens the search screen instead
		// of editing here.
		searchBox.setFocusable(false);
		searchButton = (Button) findViewById(R.id.button1);
		filterButton = (Button) findViewById(R.id.button2);
		container = (FrameLayout) findViewById(R.id.flContainer);
	}

	private void attachListFragment() {
		// Reuses a fragment already in the container and adds a new one only when none is found,
		// so one list is shown.
		listFragment = (MallCommodityListFragment) fragmentManager
				.findFragmentById(R.id.flContainer);
		if (listFragment == null) {
			listFragment = new MallCommodityListFragment();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.add(R.id.flContainer, listFragment);
			transaction.commit();
		}
	}

	private void bindListeners() {
		searchBox.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_FILTER) {
			String category = data.getStringExtra("Category");
			int minPrice = data.getIntExtra("MinPrice", 0);
			int maxPrice = data.getIntExtra("MaxPrice", 0);
			if (!TextUtils.isEmpty(category)) {
				getIntent().putExtra("Category", category);
			}
			// 0 and 0 mean no price was returned, and the stored extras stay as they were. The
			// filter's -1 and -1 are stored as 0 and 0.
			if (minPrice != 0 || maxPrice != 0) {
				if (minPrice == -1 || maxPrice == -1) {
					minPrice = 0;
					maxPrice = 0;
				}
				getIntent().putExtra("MinPrice", minPrice);
				getIntent().putExtra("MaxPrice", maxPrice);
			}
			// Set after every OK filter result, even when neither category nor price changed.
			getIntent().putExtra("canRefresh", true);
		}
	}

	@Override
	public void onClick(View v) {
		Intent it = null;
		switch (v.getId()) {
		case R.id.button1:
			startActivity(new Intent(this, MallSearchActivity.class));
			break;
		case R.id.button2:
			it = new Intent(this, MallCommodityFilterActivity.class);
			// The category field is not changed by onActivityResult, so this always passes the
			// value read at launch.
			it.putExtra("Category", category);
			it.putExtra("shouldHideCategoryFilter", shouldHideFilter);
			startActivityForResult(it, REQUEST_FILTER);
			break;
		case R.id.editText1:
			startActivity(new Intent(this, MallSearchActivity.class));
			break;
		}
	}
}
