/*
 * Triggers the activity's loadNextPage as the user scrolls toward the end of the after-sale list.
 */
package unnamed;

import android.widget.AbsListView;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleListActivity;

public class AfterSaleListScrollListener implements AbsListView.OnScrollListener {

  public AfterSaleListScrollListener(MallOrderAfterSaleListActivity activity) {
    this.activity = activity;
  }

  final MallOrderAfterSaleListActivity activity;


  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // While scrolling or flinging, more rows are loaded once the first visible row is within a
    // page of the end. For example, with 40 rows and page size 10, first visible index 29 gives 30
    // >= 30.
    if ((scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) && view.getFirstVisiblePosition() + 1 >= view.getCount() - MallOrderAfterSaleListActivity.getPageSize(activity)) {
      MallOrderAfterSaleListActivity.loadNextPage(activity);
    }
    // When scrolling stops with the last row visible (for example, position 39 of 40), a page is
    // also requested. One gesture can therefore reach loadNextPage from both checks.
    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
      MallOrderAfterSaleListActivity.loadNextPage(activity);
    }
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

  }
}
