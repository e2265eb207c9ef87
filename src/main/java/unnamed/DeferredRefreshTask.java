/*
 * Runnable that ends a pull-to-refresh on an XListView by clearing its pullRefreshing flag and
 * shrinking the header back.
 */
package unnamed;

import com.fenvero.microearn.sms.XListView;

public class DeferredRefreshTask implements Runnable {

    final XListView listView;

    public DeferredRefreshTask(XListView xlistview) {
        this.listView = xlistview;
    }

    @Override
    public void run() {
        // If the list is not refreshing, nothing happens, so a second run of the same task changes
        // nothing.
        if (listView.pullRefreshing) {
            listView.pullRefreshing = false;
            listView.resetHeaderHeight();
        }
    }

}
