/*
 * Callback pair for a list: one method for pull-down refresh and one for loading more.
 */
package unnamed;

/**
 * XListView的下拉刷新和加载更多回调
 */
public interface PullRefreshListener {

	public void onRefresh();

	public void onLoadMore();
}
