/*
 * Caches the name and logo views of one brand grid cell so a recycled cell needs no repeated
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class BrandGridViewHolder {
	public TextView nameView;
	public ImageView imageView;
	final BrandGridAdapter adapter;
	BrandGridViewHolder(BrandGridAdapter adapter) {
		this.adapter=adapter;
	}
}
