/*
 * Holds the image, title and price views of one row for StoreCommodityAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	final StoreCommodityAdapter owner;
	ImageView imageView;
	TextView titleView;
	TextView priceView;

	GoodsViewHolder(StoreCommodityAdapter owner) {
		this.owner = owner;
	}
}
