/*
 * Caches the five views of one store row for StoreListAdapter, which fills them in on each getView
 * call.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class StoreViewHolder {

	final StoreListAdapter adapter;

	//店铺名称
	public TextView titleText;

	//地址
	public TextView addressText;
	

	//电话	
	public TextView phoneText;
	
	//距离
	public TextView distanceText;
	
	//店铺logo
	public ImageView logoImage;

	/**
	 * Only the adapter is set here; the adapter assigns the view fields after inflating the row.
	 */
	StoreViewHolder(StoreListAdapter adapter) {

		this.adapter = adapter;
	}
}
