/*
 * Holds the visible key view and the three hidden views of one SKU chip for reuse.
 */
package unnamed;

import android.widget.TextView;

class SkuViewHolder2 {
	TextView keyView;
	TextView valueView;
	TextView baseItemKeyView;
	TextView positionView;
	final SkuAdapter2 adapter;
	SkuViewHolder2(SkuAdapter2 adapter) {
		this.adapter=adapter;
	}
}
