/*
 * Builds a search screen with no title bar, whose list gets a footer view taken from the same
 * layout, then a SearchAdapter.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.fenvero.microearn.R;

import unnamed.SearchAdapter;

public class SearchActivity extends BaseActivity {

	private ListView listView;

	private void initData() {
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listView1);
		View footerView = findViewById(R.id.textView1);
		footerView.setVisibility(View.VISIBLE);
		((ViewGroup) footerView.getParent()).removeView(footerView);
		listView.addFooterView(footerView);
		// Before Android 4.4 a footer can only be added before the adapter is set.
		listView.setAdapter(new SearchAdapter(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_weizensearch);

		initViews();
		initData();
		// This only edits the intent this activity already holds; nothing is started with it.
		getIntent().putExtra("title", "搜索");
	}
}
