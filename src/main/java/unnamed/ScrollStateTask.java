/*
 * Runnable that, when it runs, clears the scroll view's busy flag, updates its state and then
 * marks it ready, in that order.
 */
package unnamed;

import com.fenvero.microearn.widget.XScrollView;

public class ScrollStateTask implements Runnable {

    public ScrollStateTask(XScrollView scrollview) {
        scrollView = scrollview;
    }

    public void run() {
        XScrollView.setBusy(scrollView, false);
        XScrollView.updateState(scrollView);
        XScrollView.setReady(scrollView, true);
    }

    final XScrollView scrollView;
}
