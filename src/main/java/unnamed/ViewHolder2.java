/*
 * Caches the icon and title views of one popup-menu row for PopUpMenuAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {
	ImageView icon;
	TextView title;
	final PopUpMenuAdapter adapter;

	ViewHolder2(PopUpMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
