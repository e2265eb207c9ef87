/*
 * Serves a caller-supplied list of fragments to a ViewPager by position. A null list counts as
 * zero pages, and the last two overrides only delegate to the base class.
 */
package com.fenvero.microearn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Raw list: each element must be a Fragment, or getItem throws ClassCastException.
	 */
	private List fragments;

	public MyFragmentPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// A null list yields 0, so the pager shows no pages instead of throwing.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
