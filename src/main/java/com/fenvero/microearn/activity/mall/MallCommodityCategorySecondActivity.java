/*
 * Shows a two-level category picker: a left list of top-level categories and a tag area listing
 * the children of the selected one. A non-empty "fromCategory" extra shows the progress bar and
 * starts a CategoriesLoader thread. Without it, nothing is loaded. bindCategories fills the list,
 * renders the first category's children, then restores a stored selection index. Tags and index
 * are kept in the SharedPreferences file named after the class's simple name plus "data". The
 * static accessors let the loader, handler and listener classes that receive this activity read
 * and set its private fields and call its private rendering methods.
 */
package com.fenvero.microearn.activity.mall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.CategoriesWithGlobal;
import com.fenvero.microearn.widget.PredicateLayout;

import java.util.List;

import unnamed.CategorySelectListener;
import unnamed.CategoryItemClickListener;
import unnamed.CategoriesLoader;
import unnamed.CategoriesHandler;
import unnamed.CategoryAdapter3;
import unnamed.AppUtils;

public class MallCommodityCategorySecondActivity extends BaseActivity {
	private ListView leftListView;
	private PredicateLayout tagLayout;
	/**
	 * Raw list of CategoriesWithGlobal.Category, cast on each read; null until setCategories is
	 * called.
	 */
	private List categories;
	private CategoryAdapter3 categoryAdapter;
	private ProgressBar loadingBar;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	/**
	 * Besides naming the class, this is the prefix of the preferences file name used in both
	 * bindCategories and renderChildren.
	 */
	private String tag = MallCommodityCategorySecondActivity.class
			.getSimpleName();
	/**
	 * Null or empty when the extra is absent, and then no load is started.
	 */
	private String fromCategory = "";
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_mall_commodity_category_second);
	initViews();
}
	private void initViews() {
		leftListView = (ListView) findViewById(R.id.left_listview);
		tagLayout = (PredicateLayout) findViewById(R.id.afline);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		fromCategory = getIntent().getStringExtra("fromCategory");
		// Only a non-empty extra triggers the load; otherwise the list and tag area stay empty.
		if (!TextUtils.isEmpty(fromCategory)) {
			loadingBar.setVisibility(View.VISIBLE);
			createLoadThread().start();
		}
	}
	/**
	 * Built during construction, before onCreate runs, and handed this activity.
	 */
	private Handler handler = new CategoriesHandler(this);

	/**
	 * Must run after categories is set; it touches views, so Android requires it on the UI thread.
	 */
	private void bindCategories() {
		if (categories != null && categories.size() != 0) {
			CategoriesWithGlobal.Category category = (CategoriesWithGlobal.Category) categories
					.get(0);
			renderChildren(category.getChild());
			categoryAdapter = new CategoryAdapter3(this, categories);
			leftListView.setAdapter(categoryAdapter);
			// prefs is also assigned inside renderChildren. It is set here too, so this check
			// does not depend on the first category having children.
			prefs = getSharedPreferences(tag + "data", MODE_PRIVATE);
			int index = prefs.getInt("index", -1);
			// The stored index defaults to -1 when absent, so nothing is restored. Example: with 5
			// categories, stored 2 re-renders category 2's children and highlights row 2, while a
			// stale stored 5 is ignored.
			if(index>=0&&index<categories.size()&&categoryAdapter!=null){
		
				CategoriesWithGlobal.Category category1 = (CategoriesWithGlobal.Category) categories
						.get(index);
				renderChildren(category1.getChild());
				
			   categoryAdapter.setSelectedPosition(index);
			
			}
			leftListView.setOnItemClickListener(new CategoryItemClickListener(this));
		} else {
			// A null or empty category list only shows a short no-data toast and attaches no
			// adapter.
			Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
		}
	}

	// Children are '|'-separated entries of the form name^id.
	private void renderChildren(String children) {
		// Empty children clear the previously shown tags and return.
		if (TextUtils.isEmpty(children)) {
			tagLayout.removeAllViews();
			return;
		}
		// split takes a regex, so the bar is escaped to match a literal '|'.
		String[] lstCategories = children.split("\\|");
		// split never returns null, but "|||" yields an empty array because trailing empty strings
		// are dropped; then the old tags are left in place.
		if (lstCategories == null || lstCategories.length <= 0) {
			return;
		}
		tagLayout.removeAllViews();
		for (int i = 0; i < lstCategories.length; i++) {
			TextView tv = (TextView) LayoutInflater.from(this)
					.inflate(R.layout.home_category_2_right_item, null);
			// The name part is what gets compared with the stored "textid" and passed to the click
			// listener.
			String textid = extractName(lstCategories[i]);
			// Re-reads the same preferences file on every entry.
			prefs = getSharedPreferences(tag + "data", MODE_PRIVATE);
			// The entry whose name equals the stored "textid" gets the selected background and
			// fake-bold text; all others keep the inflated default style.
			if(prefs.getString("textid", null)!=null&&textid.equals(prefs.getString("textid", null))){
				tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_category_2_right_selected_item_style));
				TextPaint tp = tv.getPaint(); 
				tp.setFakeBoldText(true); 
			}
			tv.setText(extractName(lstCategories[i]));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// Gives each tag a 6dp left margin, converted to pixels.
			lp.leftMargin = AppUtils.dpToPx(6);
			String categoryId = extractId(lstCategories[i]);
			// Each tag's listener gets both the name and the id part of its entry.
			tv.setOnClickListener(new CategorySelectListener(this,textid,categoryId));
			tagLayout.addView(tv, lp);
		}
	}

	/**
	 * "Shoes^12" gives "Shoes". Without '^', indexOf is -1, substring(0, -1) throws, and the whole
	 * string is returned.
	 */
	private String extractName(String s) {
		try {
			return s.substring(0, s.indexOf("^"));
		} catch (Exception e) {
			return s;
		}
	}

	/**
	 * "Shoes^12" gives "12". Without '^', indexOf + 1 is 0, so the whole string is returned with
	 * no exception.
	 */
	private String extractId(String s) {
		try {
			return s.substring(s.indexOf("^") + 1);
		} catch (Exception e) {
			return s;
		}
	}


	/**
	 * Each call builds a new, unstarted thread; initViews starts the one it creates.
	 */
	public Thread createLoadThread() {
		return new CategoriesLoader(this);
	}

	/**
	 * Setters here return the value they store, so callers can assign and use it in one
	 * expression.
	 */
	public static SharedPreferences.Editor setEditor(MallCommodityCategorySecondActivity activity, SharedPreferences.Editor editor) {
		activity.editor = editor;
		return editor;
	}

	public static SharedPreferences getPrefs(MallCommodityCategorySecondActivity activity) {
		return activity.prefs;
	}

	public static List setCategories(MallCommodityCategorySecondActivity activity, List categories) {
		activity.categories = categories;
		return categories;
	}

	public static void showChildren(MallCommodityCategorySecondActivity activity, String children) {
		activity.renderChildren(children);
	}

	public static SharedPreferences.Editor getEditor(MallCommodityCategorySecondActivity activity) {
		return activity.editor;
	}

	public static String getFromCategory(MallCommodityCategorySecondActivity activity) {
		return activity.fromCategory;
	}

	public static List getCategories(MallCommodityCategorySecondActivity activity) {
		return activity.categories;
	}

	public static CategoryAdapter3 getCategoryAdapter(MallCommodityCategorySecondActivity activity) {
		return activity.categoryAdapter;
	}

	public static Handler getHandler(MallCommodityCategorySecondActivity activity) {
		return activity.handler;
	}

	public static ProgressBar getLoadingBar(MallCommodityCategorySecondActivity activity) {
		return activity.loadingBar;
	}

	/**
	 * Lets other classes run bindCategories once categories has been set.
	 */
	public static void showCategories(MallCommodityCategorySecondActivity activity) {
		activity.bindCategories();
	}}
