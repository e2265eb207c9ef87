/*
 * Product search screen that keeps a keyword history in the "SearchHistory" preferences, under the
 * key "history". onCreate opens the preferences, sets the title extra, finds the views and binds
 * listeners. onResume then loads the history into the list and shows either the reminder text or
 * the delete button. A non-empty keyword is prepended to the history if it is new, and
 * MallCommodityListActivity is opened with it. Static accessors expose the parsed history, the
 * preferences and loadHistory to the item click listener and other helper classes.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;

import unnamed.SearchItemClickListener;
import unnamed.SearchHistoryAdapter;

public class MallSearchActivity extends BaseActivity implements View.OnClickListener {
	
	private final String tag = getClass().getSimpleName();
	/**
	 * Parsed keywords, newest first, or null when nothing is stored.
	 */
	private String[] history;
	public static String[] getHistory(MallSearchActivity activity) {
		return activity.history;
	}
	public static SharedPreferences getHistoryPrefs(MallSearchActivity activity) {
		return activity.historyPrefs;
	}
	public static void callLoadHistory(MallSearchActivity activity) {
		activity.loadHistory();
	}
	private SharedPreferences historyPrefs;
	private EditText searchInput;
	private Button searchButton;
	private Button deleteRecordButton;
	private TextView remindText;
	private ListView historyList;
	
	private void putTitleExtra() {
		Intent i = getIntent();
		i.putExtra("title", "商品搜索");
	}

	private void findViews() {
		searchInput = (EditText) findViewById(R.id.etKeyword);
		searchButton = (Button) findViewById(R.id.button1);
		deleteRecordButton = (Button) findViewById(R.id.btnDeleteRecord);
		remindText = (TextView) findViewById(R.id.tvRemind);
		historyList = (ListView) findViewById(R.id.lvSearchRecord);
	}
	
	private void bindListeners() {
		searchButton.setOnClickListener(this);
		deleteRecordButton.setOnClickListener(this);
		// Row clicks are handled by SearchItemClickListener, which receives this activity.
		historyList.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	// History is stored as comma-wrapped keywords, e.g. ",a,b,"
	private void loadHistory() {
		// A missing key yields "", which leaves history null.
		String historyStr = historyPrefs.getString("history", "");
		if (historyStr==null||"".equals(historyStr)){
			history = null;
		} else {
			// Strips one leading and one trailing comma before splitting: ",shoes,bag," becomes
			// "shoes,bag", then ["shoes","bag"].
			historyStr = historyStr.replaceFirst("^,", "").replaceFirst(",$", "");
			history = historyStr.split(",");
			// A stored "," or ",," is empty after stripping, and split would give [""], so it is
			// treated as no history.
			if (TextUtils.isEmpty(historyStr)){
				history = null;
			}
		}
		if (history!=null&&history.length>0)
		{
			remindText.setVisibility(View.GONE);
			deleteRecordButton.setVisibility(View.VISIBLE);
		} else {
			remindText.setVisibility(View.VISIBLE);
			deleteRecordButton.setVisibility(View.GONE);
		}
		// The adapter is rebuilt on every load and receives null when the history is empty.
		historyList.setAdapter(new SearchHistoryAdapter(this,this,history));
	}
	
	private void submitSearch() {
		String keyword = searchInput.getText().toString();
		// An empty keyword only shows a toast; nothing is saved and no screen opens.
		if (TextUtils.isEmpty(keyword))
		{
			Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(MallSearchActivity.this,MallCommodityListActivity.class);
			intent.putExtra("Key", keyword);
			intent.putExtra("Id", "0");
			intent.putExtra("Category", "0");
			intent.putExtra("shouldHideCategoryFilter", true);
			String originHistory = historyPrefs.getString("history", "");
			// Checking the comma-wrapped form avoids partial matches: ",bag," is not found in
			// ",handbag,", so "bag" is added.
			if (!originHistory.contains(","+keyword+",")){
				String newHistory;
				if (TextUtils.isEmpty(originHistory)){
					newHistory = ","+keyword+",";
				} else {
					// The stored string already starts with a comma, so ",bag" + ",shoes," gives
					// ",bag,shoes,", keeping the wrapping intact.
					newHistory = ","+keyword+originHistory;
				}
				SharedPreferences.Editor editor = historyPrefs.edit();
				editor.putString("history", newHistory);
				// commit writes synchronously, so the history is saved before the list screen
				// starts.
				editor.commit();
			}
			// The list screen opens whether or not the keyword was already in the history.
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button1:
			submitSearch();
			break;
		case R.id.btnDeleteRecord:
			SharedPreferences.Editor editor = historyPrefs.edit();
			editor.remove("history");
			editor.commit();
			// Reloads at once so the list empties and the reminder replaces the delete button.
			loadHistory();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mall_search);
		// Preferences must be open before onResume calls loadHistory.
		historyPrefs = getSharedPreferences("SearchHistory",Context.MODE_PRIVATE);
		putTitleExtra();
		findViews();
		bindListeners();
	}
	
	protected void onResume() {
		super.onResume();
		// Reloading here shows a keyword added by a search when the user comes back from the
		// results.
		loadHistory();
	}
}
