/*
 * Layout listener that records the XListView header's measured height into headerViewHeight after
 * a layout pass, then unregisters itself so it runs once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.fenvero.microearn.sms.XListView;

public class HeadHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView listView;

    public HeadHeightListener(XListView xlistview) {
        this.listView = xlistview;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerViewHeight = listView.headerView.getHeight();
        System.out.println("GetmHeadViewHeight = " + listView.headerViewHeight);
        // Removing itself keeps later layouts from overwriting the stored height.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
