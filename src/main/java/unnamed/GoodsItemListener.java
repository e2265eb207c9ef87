/*
 * Callback through which a selected GoodsItem is handed to its listener.
 */
package unnamed;

import com.fenvero.microearn.entity.GoodsItem;

public interface GoodsItemListener {
    void onItemSelected(GoodsItem goodsItem);
}
