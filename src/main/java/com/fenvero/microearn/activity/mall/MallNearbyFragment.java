/*
 * Hosts a two-page ViewPager of nearby stores: page 0 is a MallNearbyStoreFragment list and page 1
 * is a MallNearbyStoreMapFragment. The shop and map buttons share one MallNearbyTabClickListener,
 * and page changes go to a NearbyTabPageListener. Both listeners are built with this fragment and
 * can reach its colors, buttons, bottom line, line width and current page through the instance or
 * static accessors. showShopsOnMap copies the list fragment's shops into the map fragment.
 */
package com.fenvero.microearn.activity.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.MallNearbyTabClickListener;
import unnamed.NearbyTabPageListener;

public class MallNearbyFragment extends Fragment {

	private View rootView;
	private ViewPager viewPager;
	private int currentPage;
	private int blackColor;
	private Button shopButton;
	private Button mapButton;
	private int grayColor;
	/**
	 * Pager pages in tab order; the list size decides the indicator width.
	 */
	private List fragments;
	private ImageView bottomLine;
	/**
	 * Width of one tab's share of the screen, in pixels.
	 */
	private int lineWidth;
	private MallNearbyStoreFragment storeFragment;
	private MallNearbyStoreMapFragment mapFragment;
	private View.OnClickListener tabClickListener = new MallNearbyTabClickListener(
			this);

	private void initViews() {
		// Colors are read once here, and the color getters return these cached values.
		grayColor = getResources().getColor(R.color.gray);
		blackColor = getResources().getColor(R.color.black);
		shopButton = (Button) rootView.findViewById(R.id.shopBtn);
		mapButton = (Button) rootView.findViewById(R.id.btnMap);
		shopButton.setOnClickListener(tabClickListener);
		mapButton.setOnClickListener(tabClickListener);

		viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
		fragments = new ArrayList();
		storeFragment = new MallNearbyStoreFragment();
		mapFragment = new MallNearbyStoreMapFragment();
		
		fragments.add(storeFragment);
		fragments.add(mapFragment);
		bottomLine = (ImageView) rootView.findViewById(R.id.iv_bottom_line);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		android.view.ViewGroup.LayoutParams params = bottomLine
				.getLayoutParams();
		// Divides the screen width evenly among the pages. On a 1080-pixel-wide display with two
		// pages, the indicator is 540 pixels wide. The params object is edited in place while the
		// view is still being created.
		params.width = metrics.widthPixels / fragments.size();
		lineWidth = metrics.widthPixels / fragments.size();
		// The adapter uses the activity's support fragment manager, not a child manager of this
		// fragment.
		viewPager.setAdapter(new MyFragmentPagerAdapter(this.getActivity()
				.getSupportFragmentManager(), fragments));
		// Opens on the store list tab, index 0.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new NearbyTabPageListener(this));
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mall_nearby, container,
				false);
		initViews();
		return rootView;
	}

	/**
	 * @return the currentPage
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * @param currentPage the currentPage to set
	 */
	public int setCurrentPage(int currentPage) {
		// Returns the page it just stored.
		this.currentPage = currentPage;
		return currentPage;
	}

	/**
	 * @return the blackColor
	 */
	public int getBlackColor() {
		return blackColor;
	}

	/**
	 * @return the shopButton
	 */
	public Button getShopButton() {
		return shopButton;
	}

	/**
	 * @return the mapButton
	 */
	public Button getMapButton() {
		return mapButton;
	}

	/**
	 * @return the grayColor
	 */
	public int getGrayColor() {
		return grayColor;
	}

	/**
	 * @return the bottomLine
	 */
	public ImageView getBottomLine() {
		return bottomLine;
	}

	/**
	 * @return the lineWidth
	 */
	public int getLineWidth() {
		return lineWidth;
	}

	/**
	 * @return the viewPager
	 */
	public ViewPager getViewPager() {
		return viewPager;
	}

	public static ViewPager getViewPager(MallNearbyFragment object) {
		return object.viewPager;
	}

	public static Button getShopButton(MallNearbyFragment object) {
		return object.shopButton;
	}

	public static Button getMapButton(MallNearbyFragment object) {
		return object.mapButton;
	}

	public static int getBlackColor(MallNearbyFragment object) {
		return object.blackColor;
	}

	public static int getGrayColor(MallNearbyFragment object) {
		return object.grayColor;
	}

	public static int getCurrentPage(MallNearbyFragment object) {
		return object.currentPage;
	}

	public static int setCurrentPage(MallNearbyFragment object, int currentPage) {
		return object.currentPage = currentPage;
	}

	public static int getLineWidth(MallNearbyFragment object) {
		return object.lineWidth;
	}

	public static ImageView getBottomLine(MallNearbyFragment object) {
		return object.bottomLine;
	}

	/**
	 * Needs both fragments, which initViews creates. It passes whatever list the store fragment
	 * holds, and that list is null until its shops are set.
	 */
	public static void showShopsOnMap(MallNearbyFragment object) {
		object.mapFragment.showShops(object.storeFragment.getShops());
	}
}
