/*
 * Page-change listener for a two-page pager that slides a cursor line between the tabs and swaps
 * their text colors. It reads and writes the activity's current index and cursor animation through
 * static accessors, and records each selected page as the new current index.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.fenvero.microearn.activity.mall.MallFavoriteActivity;

public class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
	
	final MallFavoriteActivity activity;
	
	public TabPageChangeListener2(MallFavoriteActivity activity){
		this.activity = activity;
	}
	
	/** 页面在滚动 **/
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/** 更换页面时 **/
	@Override
	public void onPageSelected(int position) {
		// The animation is cleared first so that reselecting the same page, or selecting any
		// position other than 0 or 1, starts no animation.
		MallFavoriteActivity.setCursorAnimation(activity, null);
		if (position == 0) {
			if (MallFavoriteActivity.getCurrentIndex(activity) == 1) {
				// Moving from page 1 to page 0 slides the cursor from x equal to the cursor width
				// back to 0.
				MallFavoriteActivity.setCursorAnimation(
						activity,
						new TranslateAnimation(MallFavoriteActivity
								.getCursorWidth(activity), 0, 0, 0));
				MallFavoriteActivity.getGoodsTab(activity).setTextColor(
						MallFavoriteActivity.getSelectedColor(activity));
				MallFavoriteActivity.getStoreTab(activity).setTextColor(
						MallFavoriteActivity.getUnselectedColor(activity));
			}
		} else if (position == 1) {
			if (MallFavoriteActivity.getCurrentIndex(activity) == 0) {
				MallFavoriteActivity.getStoreTab(activity).setTextColor(
						MallFavoriteActivity.getSelectedColor(activity));
				// Moving from page 0 to page 1 slides the cursor from 0 to the cursor width, for
				// example 0 to 180 pixels for a width of 180.
				MallFavoriteActivity.setCursorAnimation(
						activity,
						new TranslateAnimation(0, MallFavoriteActivity
								.getCursorWidth(activity), 0, 0));
				MallFavoriteActivity.getGoodsTab(activity).setTextColor(
						MallFavoriteActivity.getUnselectedColor(activity));
			}
		}
		MallFavoriteActivity.setCurrentIndex(activity, position);
		if (MallFavoriteActivity.getCursorAnimation(activity) != null) {
			// fillAfter keeps the cursor at its end position after the 300 ms run instead of
			// letting it snap back.
			MallFavoriteActivity.getCursorAnimation(activity).setFillAfter(
					true);
			MallFavoriteActivity.getCursorAnimation(activity).setDuration(300);
			MallFavoriteActivity.getCursorLine(activity).startAnimation(
					MallFavoriteActivity.getCursorAnimation(activity));
		}
	}

	/** 页面滚动状态改变 **/
	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
