/*
 * Receives the new (l, t) and previous (oldl, oldt) scroll offsets of an ObservableScrollView.
 */
package unnamed;

import com.fenvero.microearn.widget.ObservableScrollView;

/**
 * 自定义控件监听（滚动回调）
 */
public interface ScrollListener {
	public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
