/*
 * Pull-down refresh callback with one method, called when a refresh starts.
 */
package unnamed;

/**
 * sms.XListView 下拉刷新回调
 */
public interface OnPullRefreshListener {

	public void onRefresh();
}
