/*
 * Caches the views of one nearby-shop row, so that NearbyShopAdapter can refill a recycled row
 * without searching its views again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class NearbyShopViewHolder {
    final NearbyShopAdapter adapter;
    
    //店铺名称
    public TextView nameText;
    
    //店铺简介
    public TextView contentText;
    
    //店铺联系方式
    public TextView phoneText;
    
    //店铺距离
    public TextView distanceText;
    
    //店铺Logo
    public ImageView logoImage;
    
    //店铺地址
    TextView addressText;
    
    /**
     * The adapter fills in the view fields after inflating the row.
     */
    NearbyShopViewHolder(NearbyShopAdapter adapter){
        this.adapter = adapter;
    }
}
