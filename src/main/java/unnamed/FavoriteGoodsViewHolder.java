/*
 * Caches one favorite goods row's child views; FavoriteGoodsAdapter stores it as the row's tag for
 * reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteGoodsViewHolder {

	ImageView pictureView;
	TextView titleView, priceView, countView, deleteView;

	final FavoriteGoodsAdapter adapter;
	
	FavoriteGoodsViewHolder(FavoriteGoodsAdapter adapter){
		this.adapter = adapter;
	}
	
}
