package unnamed;

/**
 * sms.XListView 加载更多回调（onFinish）
 */
public interface OnPullLoadListener extends Callback {
}
