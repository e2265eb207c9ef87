/*
 * Caches one row's child views so CommodityListAdapter2 looks them up only when the row is first
 * inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final CommodityListAdapter2 adapter;
	ImageView favoriteIcon;
	TextView titleView,priceView,gradeView;
	ImageView pictureView;
	TextView buyButton;
	
	ViewHolder(CommodityListAdapter2 adapter){
		this.adapter = adapter;
	}
}
