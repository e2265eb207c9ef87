/*
 * Shows the top-level mall categories as a list in a full activity, using the same layout as the
 * category fragment. onCreate looks up the list and progress bar, sets this activity as the
 * row-click listener and starts a CategoriesThread. That thread and CategoriesHandler2, both given
 * this activity, reach its categories, icon URLs, progress bar and image loader through the static
 * accessors, and show the rows through displayCategories. Tapping a row opens
 * MallCommodityListActivity for that category.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.CategoriesWithGlobal.Category;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.CategoriesHandler2;
import unnamed.CategoriesThread;
import unnamed.CategoryAdapter;

public class MallCommodityCategoryMainActivity extends BaseActivity implements
		OnItemClickListener {
	private List categories;
	private ListView listView;
	private Handler handler = new CategoriesHandler2(this);
	private String[] iconUrls;
	private boolean firstLoad = true;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ProgressBar progressBar;

	/**
	 * Returns the input unchanged if replaceAll throws, for example on an invalid pattern or a
	 * null string, in which case null comes back.
	 */
	private String replaceAllSafe(String str, String regex, String replacement) {
		try {
			return str.replaceAll(regex, replacement);
		} catch (Exception localException) {
		}
		return str;
	}

	private void showCategories(List categories) {
		listView.setAdapter(new CategoryAdapter(this, categories));
	}

	/**
	 * One icon URL per category in list order. A null list gives an empty array rather than null.
	 */
	private String[] collectIcons(List categories) {
		String[] urls;

		if (categories != null)
		{
			urls = new String[categories.size()];
			for (int i = 0; i < urls.length; i++)
			{
				urls[i] = ((Category) categories.get(i)).getIco();
			}
		} else
		{
			urls = new String[0];
		}

		return urls;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mall_commodity_category);
		listView = (ListView) findViewById(R.id.categorieLv);
		progressBar = (ProgressBar) findViewById(R.id.loading);
		listView.setOnItemClickListener(this);
		// The thread starts only after the click listener is set, and the list fills once the
		// loaded data comes back through the static accessors.
		new CategoriesThread(this).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes categories directly, so that field must hold the same rows,
		// in the same order, as the adapter shows.
		Intent intent = new Intent(this, MallCommodityListActivity.class);
		// "Id" is always "0" here, and only "Category" changes from row to row.
		intent.putExtra("Id", "0");
		intent.putExtra("Category", ((Category) categories.get(position))
				.getId());
		startActivity(intent);
	}

	public static Handler getHandler(MallCommodityCategoryMainActivity object) {
		return object.handler;
	}

	public static String callReplace(MallCommodityCategoryMainActivity object, String str, String regex, String replacement) {
		return object.replaceAllSafe(str, regex, replacement);
	}

	public static ImageLoader getImageLoader(MallCommodityCategoryMainActivity object) {
		return object.imageLoader;
	}

	public static String[] getIconUrls(MallCommodityCategoryMainActivity object) {
		return object.iconUrls;
	}

	public static String[] setIconUrls(MallCommodityCategoryMainActivity object, String[] value) {
		object.iconUrls = value;
		return value;
	}

	public static ProgressBar getProgressBar(MallCommodityCategoryMainActivity object) {
		return object.progressBar;
	}

	public static List getCategories(MallCommodityCategoryMainActivity object) {
		return object.categories;
	}

	/**
	 * Returns the stored list, so the caller can assign and use it in one step.
	 */
	public static List setCategories(MallCommodityCategoryMainActivity object, List value) {
		object.categories = value;
		return value;
	}

	/**
	 * Exposes collectIcons, which turns a category list into icon URLs, one per category in order.
	 */
	public static String[] collectIconUrls(MallCommodityCategoryMainActivity object, List categories) {
		return object.collectIcons(categories);
	}

	public static void displayCategories(MallCommodityCategoryMainActivity object, List categories) {
		object.showCategories(categories);
	}
}
