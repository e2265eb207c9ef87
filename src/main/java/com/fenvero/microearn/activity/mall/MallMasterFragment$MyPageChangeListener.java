package com.fenvero.microearn.activity.mall;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvero.microearn.R;

@SuppressLint("NewApi")
public class MallMasterFragment$MyPageChangeListener implements ViewPager.OnPageChangeListener {
	final MallMasterFragment fragment;

	public MallMasterFragment$MyPageChangeListener(MallMasterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

		// Every dot is reset before the selected one is marked, so only one stays highlighted.
		int totalSize = fragment.dotLayout.getChildCount();
		for (int i = 0; i < totalSize; i++) {
			fragment.dotLayout.getChildAt(i).setBackgroundResource(R.drawable.b);
		}
		// A page with no matching dot leaves none highlighted.
		if (position < totalSize) {
			fragment.dotLayout.getChildAt(position).setBackgroundResource(R.drawable.b_s);
		}
		if (totalSize <= 1) {
			fragment.dotLayout.setVisibility(View.INVISIBLE);
		} else {
			fragment.dotLayout.setVisibility(View.VISIBLE);
		}

	}
}
