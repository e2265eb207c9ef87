/*
 * A single callback, with no arguments, for a pull-down refresh request.
 */
package unnamed;

/**
 * XScrollView下拉刷新回调
 */
public interface IXScrollViewListener {

	public void onPullRefresh();
}
