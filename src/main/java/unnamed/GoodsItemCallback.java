/*
 * Callback through which a chosen GoodsItem is passed to the listening code.
 */
package unnamed;

import com.fenvero.microearn.entity.GoodsItem;

public interface GoodsItemCallback {
    void onItemSelected(GoodsItem goodsItem);
}
