/*
 * Click listener that starts a load-more on its XListView whenever the attached view is tapped.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.sms.XListView;

public class LoadMoreClickListener implements android.view.View.OnClickListener {

    final XListView listView;

    public LoadMoreClickListener(XListView xlistview) {
        this.listView = xlistview;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }

}
