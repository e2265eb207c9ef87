/*
 * Click handler that calls the static loadMore on its XListView for a click on any view.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.widget.XListView;

public class XListViewClickListener implements View.OnClickListener {
	final XListView listView; 
	public XListViewClickListener(XListView listView) {
		this.listView = listView;
	}
	@Override
	public void onClick(View v) {
		XListView.loadMore(listView);
	}
}
