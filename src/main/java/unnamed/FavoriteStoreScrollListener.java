/*
 * Scroll listener that calls the store fragment's invokeLoadMore near the end of the list, using
 * the same thresholds as the goods list.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.fenvero.microearn.activity.mall.MallFavoriteStoreFragment;

/**
 * 滑动加载监听器
 * 
 */
public class FavoriteStoreScrollListener implements OnScrollListener {

	final MallFavoriteStoreFragment fragment;

	public FavoriteStoreScrollListener(MallFavoriteStoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// During a touch scroll or fling the threshold is count minus one minus page size.
			// With 25 rows and a page size of 10, a load is triggered at first visible position 14
			// or later.
			if (view.getFirstVisiblePosition() >= (view.getCount() - 1 - MallFavoriteStoreFragment
					.getPageSize(fragment))) {
				MallFavoriteStoreFragment.invokeLoadMore(fragment);
			}
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			// When the list is idle, a load starts only if the final row is on screen.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				MallFavoriteStoreFragment.invokeLoadMore(fragment);
			}
			break;
		}
	}
}
