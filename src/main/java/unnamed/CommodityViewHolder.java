/*
 * Caches the four row views that CommodityListAdapter looks up once per inflated row, so recycled
 * rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CommodityViewHolder{
	TextView titleView;// 商品标题
	TextView priceView;// 商品价格
	TextView exchangeCountView;// 已兑换个数
	ImageView photoView;// 商品图片
	final CommodityListAdapter adapter; 
	
	CommodityViewHolder(CommodityListAdapter adapter) { 
		super(); 
		this.adapter = adapter; 
	} 
}
