/*
 * Holds one favorite-store row's views, so the adapter looks them up only when the row is
 * inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
	final FavoriteStoreAdapter adapter;
	ImageView image;
	TextView title, shopkeeper, count, delete;
	
	FavoriteViewHolder(FavoriteStoreAdapter adapter) {
		this.adapter = adapter;
	}
}
