/*
 * Hosts a three-page ViewPager (withdrawal, physical goods, travel) driven by three tab strips
 * found in the host activity's layout. currentPage holds 1 to 3 and maps to pager index
 * currentPage-1. Tab clicks, selectTab and onResume each set it, repaint the tabs with
 * highlightTab and move the pager. The adapter is created in onActivityCreated but attached only
 * the first time the fragment is visible to the user, guarded by needsAdapter, so the child pages
 * are not built while the fragment is hidden.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvero.microearn.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExchangedPagerAdapter;
import unnamed.PageChangeListener;

public class ExchangedFragment extends BaseFragment implements View.OnClickListener {
	private ExchangeWithdrawalFragment withdrawalFragment;
	private MicroTravelFragment microTravelFragment;
	// 实物商品列表
	private PhysicalCommodityListFragment physicalFragment;
	// ViewPager
	private ViewPager viewPager;
	// ViewPager适配器
	private ExchangedPagerAdapter pagerAdapter;
	// 话费充值
	private LinearLayout telTab;

	// 实物商品
	private LinearLayout physicalTab;

	private LinearLayout saleTab;

	/**
	 * Set in onAttach with a cast, which throws if the host is not a BaseActivity.
	 */
	private BaseActivity hostActivity;
	// fragment列表
	private List fragments = new ArrayList();
	// 当前页
	private int currentPage = 1;
	// 是否需要adapter
	private boolean needsAdapter = true;

	public static List getFragments(ExchangedFragment frag) {
		return frag.fragments;
	}

	private void initViewPager() {
		// 注册tab页点击事件
		telTab.setOnClickListener(this);
		physicalTab.setOnClickListener(ExchangedFragment.this);
		saleTab.setOnClickListener(ExchangedFragment.this);
		// Uses the fragment manager from getFragmentManager, not the child fragment manager.
		pagerAdapter = new ExchangedPagerAdapter(this, this.getFragmentManager());
		// 页面改变事件
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// With three pages, a limit of 2 keeps every page alive once the adapter is set.
		viewPager.setOffscreenPageLimit(2);
	}

	private void initViews(View v) {
		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		withdrawalFragment = new ExchangeWithdrawalFragment();
		physicalFragment = new PhysicalCommodityListFragment();
		microTravelFragment = new MicroTravelFragment();

		// The tabs are looked up in the activity's view, not this fragment's, so the host layout
		// must contain them; otherwise initViewPager fails on null.
		telTab = (LinearLayout) getActivity().findViewById(R.id.telmoney);
		physicalTab = (LinearLayout) getActivity().findViewById(R.id.llPhysicalCommodity);
		saleTab = (LinearLayout) getActivity().findViewById(R.id.saleticket);
		// 添加fragment列表
		fragments.add(withdrawalFragment);
		fragments.add(physicalFragment);
		fragments.add(microTravelFragment);
	}

	public void selectTab(int tab) {
		currentPage = tab;
		highlightTab(tab);
		// Maps tab 1..3 to item 0..2. highlightTab ignores other values, but setCurrentItem still
		// runs with tab-1.
		viewPager.setCurrentItem(tab - 1);
	}

	/**
	 * 更新当前页面导航
	 */
	public void highlightTab(int n) {
		// Any n outside 1..3 leaves every background as it was.
		switch (n) {
		case 1:
			telTab.setBackgroundResource(R.color.white);
			physicalTab.setBackgroundResource(R.color.invitebd);
			saleTab.setBackgroundResource(R.color.invitebd);
			break;
		case 2:
			telTab.setBackgroundResource(R.color.invitebd);
			physicalTab.setBackgroundResource(R.color.white);
			saleTab.setBackgroundResource(R.color.invitebd);
			break;
		case 3:
			telTab.setBackgroundResource(R.color.invitebd);
			physicalTab.setBackgroundResource(R.color.invitebd);
			saleTab.setBackgroundResource(R.color.white);
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews(getView());
		initViewPager();
		// A tab shown before this fragment was attached gets its pages once the current fragment
		// transaction is over.
		viewPager.post(new Runnable() {
			public void run() {
				setUserVisibleHint(getUserVisibleHint());
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = (BaseActivity) activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.telmoney:
			currentPage = 1;
			highlightTab(currentPage);
			break;
		case R.id.saleticket:
			currentPage = 3;
			highlightTab(currentPage);
			break;
		case R.id.llPhysicalCommodity:
			currentPage = 2;
			highlightTab(currentPage);
			break;
		}
		// Runs for every click. For example, tapping llPhysicalCommodity sets currentPage 2 and
		// moves to item 1.
		viewPager.setCurrentItem(currentPage-1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent, so the root view does not take layout params from the
		// container.
		View v = inflater.inflate(R.layout.fragment_exchange, null);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores tab colours and the pager position from currentPage when the fragment comes
		// back.
		highlightTab(currentPage);
		viewPager.setCurrentItem(currentPage-1);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// pagerAdapter is null until onActivityCreated, and viewPager is assigned before it there,
		// so this check also keeps viewPager from being used too early.
		if (isVisibleToUser && needsAdapter && pagerAdapter != null) {
			viewPager.setAdapter(pagerAdapter);
			needsAdapter = false;
		}
	}

}
