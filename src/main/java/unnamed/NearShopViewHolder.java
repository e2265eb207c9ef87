/*
 * Caches the six views of one nearby-store row, so NearShopListAdapter can rebind a recycled row
 * without searching for them again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class NearShopViewHolder {
    TextView addressText;
    final NearShopListAdapter adapter;
    public TextView contentText;
    public TextView distanceText;
    public TextView phoneText;
    public ImageView shopImage;
    public TextView titleText;

    NearShopViewHolder(NearShopListAdapter adapter) {
        this.adapter = adapter;
    }
}
