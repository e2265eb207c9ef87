/*
 * Page listener for the exchange page's ViewPager that highlights the tab of each newly selected
 * page; scroll events are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.fenvero.microearn.activity.ExchangedFragment;

/**
 * 兑换页翻页时高亮对应的 tab（页码 + 1）。
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ExchangedFragment fragment;

	public PageChangeListener(ExchangedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Pages count from 0 and tabs from 1, so page 0 lights tab 1.
		fragment.highlightTab(position + 1);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
