/*
 * Lists one store's product categories and returns the chosen one to the caller. onCreate finds
 * the list and starts ClassificationLoader on a new thread. The loader and ClassificationHandler
 * reach the agent id, the list view, the adapter, the bean and the category list through the
 * static accessors. A tap sends back agentId, and the category's id as classId, with RESULT_OK.
 * MallStoreDetailActivity uses them in onActivityResult to reload its grid from page 1.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.StoreClassificationBean;
import com.fenvero.microearn.widget.MyListView;

import java.util.List;

import unnamed.ClassificationHandler;
import unnamed.ClassificationLoader;
import unnamed.StoreClassificationParser;

public class StoreClassificationActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private StoreClassificationParser adapter;

	private StoreClassificationBean classificationBean;

	private MyListView listView;

	private String agentId;

	private List classifications;

	private Handler handler = new ClassificationHandler(this);

	/**
	 * agentId comes from the "id" extra, the key MallStoreDetailActivity uses when it opens this
	 * screen; the added "title" extra gives a title bar that reads it its text.
	 */
	public void readIntentExtras() {
		Intent intent = getIntent();
		agentId = intent.getStringExtra("id");
		intent.putExtra("title", "店铺商品分类");
	}
	
	/**
	 * Each call starts a fresh thread; nothing keeps or joins it.
	 */
	public void runInBackground(Runnable runnable){
		new Thread(runnable).start();
	}

	public void initListView() {
		listView = (MyListView) findViewById(R.id.classification_list);
		listView.setOnItemClickListener(this);
	}

	public void loadData() {
		// Extras are read before the loader starts, so agentId is already set when the background
		// thread runs.
		readIntentExtras();
		ClassificationLoader loader = new ClassificationLoader(this);
		runInBackground(loader);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_class_fication);
		initListView();
		loadData();
	}

	@Override
	public void onClick(View v) {
		
	}

	public static StoreClassificationBean getClassificationBean(
			StoreClassificationActivity activity) {
		return activity.classificationBean;
	}

	public static StoreClassificationBean setClassificationBean(
			StoreClassificationActivity activity,
			StoreClassificationBean classificationBean) {
		return activity.classificationBean = classificationBean;
	}

	public static StoreClassificationParser setAdapter(
			StoreClassificationActivity activity,
			StoreClassificationParser adapter) {
		return activity.adapter = adapter;
	}

	public static List setClassifications(StoreClassificationActivity activity,
			List classifications) {
		return activity.classifications = classifications;
	}

	public static MyListView getListView(StoreClassificationActivity activity) {
		return activity.listView;
	}

	public static String getAgentId(StoreClassificationActivity activity) {
		return activity.agentId;
	}

	public static StoreClassificationParser getAdapter(
			StoreClassificationActivity activity) {
		return activity.adapter;
	}

	public static Handler getHandler(StoreClassificationActivity activity) {
		return activity.handler;
	}

	public static List getClassifications(StoreClassificationActivity activity) {
		return activity.classifications;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("agentId", agentId);
		// position indexes classifications directly, so that list must be in the same order as the
		// rows shown.
		intent.putExtra("classId", ((StoreClassificationBean.Classification) classifications.get(position)).getId());	
		setResult(RESULT_OK, intent);
		finish();
	}
}
