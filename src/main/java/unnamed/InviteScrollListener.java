/*
 * Scroll listener for the invite page's list. When a scroll comes to rest, it asks the fragment's
 * web view to redraw. It ignores the raw scroll-state and scroll-position events.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.fenvero.microearn.activity.InviteFragement;

/**
 * 邀请页滚动监听：滚动停下后重绘二维码网页。
 */
public class InviteScrollListener implements XListViewScrollListener {
	final InviteFragement fragment;

	public InviteScrollListener(InviteFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollFinished(View view) {
		// invalidate() only schedules a redraw of the current content on the next frame; it does
		// not reload the page.
		InviteFragement.getWebView(fragment).invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
