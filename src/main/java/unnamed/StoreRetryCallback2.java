/*
 * Callback with one method, which retries loading the commodities.
 */
package unnamed;

/**
 * VerticalScrollView滚到底部时的回调
 */
public interface StoreRetryCallback2 {

	public void retryLoadCommodities();
}
