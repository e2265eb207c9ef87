/*
 * Starts the fragment's load-more in two cases. One is while touch-scrolling or flinging, once the
 * first visible row is within a page of the end. The other is on coming to rest with the last row
 * visible.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.fenvero.microearn.activity.mall.MallCommodityListFragment;

public class LoadMoreScrollListener implements OnScrollListener {
	final MallCommodityListFragment fragment;

	public LoadMoreScrollListener(MallCommodityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == OnScrollListener.SCROLL_STATE_FLING)
				&& (view.getFirstVisiblePosition() + 1 >= view.getCount() - MallCommodityListFragment.getPageSize(fragment))) {
			MallCommodityListFragment.invokeLoadMore(fragment);
		}
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				MallCommodityListFragment.invokeLoadMore(fragment);
			}
		}
	}
}
