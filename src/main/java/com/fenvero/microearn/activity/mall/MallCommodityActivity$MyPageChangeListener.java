/*
 * Keeps the page-indicator dots in step with the image pager by reading the activity's dotsLayout
 * directly. On each selected page, every dot gets drawable b and the dot at the selected position
 * gets b_s. The row is hidden when it holds one dot or none.
 */
package com.fenvero.microearn.activity.mall;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.fenvero.microearn.R;

public class MallCommodityActivity$MyPageChangeListener implements ViewPager.OnPageChangeListener {
	final MallCommodityActivity activity;

	public MallCommodityActivity$MyPageChangeListener(MallCommodityActivity activity) {
		this.activity = activity;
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
		int size = activity.dotsLayout.getChildCount();
		for (int i=0; i<size; i++) {
			((ImageView) activity.dotsLayout.getChildAt(i)).setBackgroundResource(R.drawable.b);
		}
		// Skips highlighting when the page index has no matching dot; for example, position 2 with
		// only two dots only resets both to b.
		if (position<size) {
			((ImageView) activity.dotsLayout.getChildAt(position)).setBackgroundResource(R.drawable.b_s);
		}
		if (size<=1) {
			activity.dotsLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.dotsLayout.setVisibility(View.VISIBLE);
		}
	}

}
