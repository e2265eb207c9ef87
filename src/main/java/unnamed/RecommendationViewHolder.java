/*
 * Caches the four views of one recommendation row, keyed to the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendationViewHolder {
	final RecommendationAdapter adapter;
	//图标
	ImageView coverImage;
	//标题
	TextView titleText;
	//价格
	TextView priceText;
	//销量
	TextView soldText;

	
	RecommendationViewHolder(RecommendationAdapter adapter){
		this.adapter =adapter;
	}
	
}
