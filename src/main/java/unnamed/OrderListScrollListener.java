/*
 * Triggers loading more orders from the list's scroll state. While the list is moving, it asks
 * early once the first visible row comes within one page of the end. When scrolling stops, it asks
 * if the last row is visible.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.fenvero.microearn.activity.mall.MallOrderListActivity;

public class OrderListScrollListener implements OnScrollListener {
	
    final MallOrderListActivity activity; 

    public OrderListScrollListener(MallOrderListActivity activity) {
      this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged( AbsListView view, int scrollState) {
      // For example, with 30 rows and a page size of 10, a fling or drag calls checkLoadMoreFor
      // once the first visible position is 19 or more. Every state change that meets the condition
      // makes the call again.
      if ((scrollState == SCROLL_STATE_FLING|| scrollState == SCROLL_STATE_TOUCH_SCROLL)&& view.getFirstVisiblePosition() + 1 >= 
        	  view.getCount() - MallOrderListActivity.getPageSize(this.activity))
    	  MallOrderListActivity.checkLoadMoreFor(this.activity); 
      //当手停止滑动时，判断最后一个元素是否为列表中的最后一个元素 
      if ((scrollState == SCROLL_STATE_IDLE)&& view.getLastVisiblePosition() == view.getCount() - 1)
    	  MallOrderListActivity.checkLoadMoreFor(this.activity);
    }
}
