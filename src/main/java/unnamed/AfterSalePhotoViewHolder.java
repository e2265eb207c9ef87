/*
 * Caches the two image views of one photo tile, so a recycled tile skips findViewById.
 */
package unnamed;

import android.widget.ImageView;

class AfterSalePhotoViewHolder {
    final AfterSalePhotoAdapter adapter;
    ImageView photoView;
    ImageView progressView;

    AfterSalePhotoViewHolder(AfterSalePhotoAdapter adapter) {
        this.adapter = adapter;
    }
}
