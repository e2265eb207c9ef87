/*
 * Caches the views of one commodity row together with the adapter that built it, so a recycled row
 * can be filled without searching its views again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CommodityViewHolder2 {

    final CommodityListAdapter3 adapter3;

    // 图标
    ImageView coverImage;

    // 标题
    TextView titleText;

    // 数量
    TextView stockText;

    // 销量
    TextView salesText;

    // 价格
    TextView priceText;

    // 收藏
    ImageView favoriteImage;

    /**
     * Only the adapter is set here; the view fields are assigned by whoever inflates the row.
     */
    CommodityViewHolder2(CommodityListAdapter3 parentAdapter2) {

        adapter3 = parentAdapter2;
    }
}
