/*
 * Keeps the detail activity's tab strip in step with the pager. On a selection it turns the new
 * tab's text black, grays the tab that was current, and slides the bottom line from the old tab's
 * x position to the new one. The activity's stored current index stands for the old tab and is
 * then replaced by the new page.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.fenvero.microearn.activity.mall.MallCommodityDetailActivity;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final MallCommodityDetailActivity activity;

	public TabPageChangeListener(MallCommodityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// The animation stays null when the page equals the stored index or lies outside 0–2, so
		// no slide runs and no tab is grayed.
		TranslateAnimation animation = null;
		switch (index) {
		case 0:
			MallCommodityDetailActivity.getCommitButton(activity).setTextColor(MallCommodityDetailActivity.getBlackColor(activity));
			if (MallCommodityDetailActivity.getCurrentIndex(activity) == 1) {
				// The x position is 0 for tab 0, tabWidth for tab 1 and tabOffset for tab 2, and
				// each slide runs from the old tab's x to the new one's.
				animation = new TranslateAnimation(MallCommodityDetailActivity.getTabWidth(activity), 0, 0, 0);
				MallCommodityDetailActivity.getProductInfoButton(activity).setTextColor(MallCommodityDetailActivity.getGrayColor(activity));
			} else if (MallCommodityDetailActivity.getCurrentIndex(activity) == 2) {
				animation = new TranslateAnimation(MallCommodityDetailActivity.getTabOffset(activity), 0, 0, 0);
				MallCommodityDetailActivity.getRecommendButton(activity).setTextColor(MallCommodityDetailActivity.getGrayColor(activity));
			}
			break;
		case 1:
			MallCommodityDetailActivity.getProductInfoButton(activity).setTextColor(MallCommodityDetailActivity.getBlackColor(activity));
			if (MallCommodityDetailActivity.getCurrentIndex(activity) == 0) {
				animation = new TranslateAnimation(0, MallCommodityDetailActivity.getTabWidth(activity), 0, 0);
				MallCommodityDetailActivity.getCommitButton(activity).setTextColor(MallCommodityDetailActivity.getGrayColor(activity));
			} else if (MallCommodityDetailActivity.getCurrentIndex(activity) == 2) {
				animation = new TranslateAnimation(MallCommodityDetailActivity.getTabOffset(activity), MallCommodityDetailActivity.getTabWidth(activity), 0, 0);
				MallCommodityDetailActivity.getRecommendButton(activity).setTextColor(MallCommodityDetailActivity.getGrayColor(activity));
			}
			break;
		case 2:
			MallCommodityDetailActivity.getRecommendButton(activity).setTextColor(MallCommodityDetailActivity.getBlackColor(activity));
			if (MallCommodityDetailActivity.getCurrentIndex(activity) == 0) {
				animation = new TranslateAnimation(0, MallCommodityDetailActivity.getTabOffset(activity), 0, 0);
				MallCommodityDetailActivity.getCommitButton(activity).setTextColor(MallCommodityDetailActivity.getGrayColor(activity));
			} else if (MallCommodityDetailActivity.getCurrentIndex(activity) == 1) {
				// For example, going from tab 1 to tab 2 with width 120 and offset 240, the line
				// slides from 120 to 240, which is 120 px to the right.
				animation = new TranslateAnimation(MallCommodityDetailActivity.getTabWidth(activity), MallCommodityDetailActivity.getTabOffset(activity), 0, 0);
				MallCommodityDetailActivity.getProductInfoButton(activity).setTextColor(MallCommodityDetailActivity.getGrayColor(activity));
			}
			break;
		}
		// The index is updated whether or not an animation was built, so the next selection
		// compares against this page.
		MallCommodityDetailActivity.setCurrentIndex(activity, index);
		if (animation != null) {
			// setFillAfter keeps the line at its end position after the 300 ms slide instead of
			// letting it snap back to its layout position.
			animation.setFillAfter(true);
			animation.setDuration(300);
			MallCommodityDetailActivity.getBottomLine(activity).startAnimation(animation);
		}
	}
};
