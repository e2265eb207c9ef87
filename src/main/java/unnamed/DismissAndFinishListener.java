/*
 * Row click handler for the popup menu: any row dismisses the popup and then finishes its
 * activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class DismissAndFinishListener implements AdapterView.OnItemClickListener {
	final PopUpMenuWindow popup;

	DismissAndFinishListener(PopUpMenuWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		popup.dismiss();
		popup.activity.finish();
	}
}
