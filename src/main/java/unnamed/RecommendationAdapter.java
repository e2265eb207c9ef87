/*
 * Builds rows for a recommendation list from detail_recommendation_item. It keeps each row's views
 * in a RecommendationViewHolder in the view's tag and reuses the holder when the view is recycled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityRecommendFragment;

public class RecommendationAdapter extends BaseAdapter {
	
	/**
	 * A single field that is reassigned on each getView call. It holds the holder of the row most
	 * recently returned.
	 */
	private RecommendationViewHolder holder;
	final MallCommodityRecommendFragment fragment;
	private Context context;
	
	
	
	/**
	 * The context is used only to obtain a LayoutInflater in getView.
	 */
	public RecommendationAdapter(MallCommodityRecommendFragment fragment,Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
	}


	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			// Inflated with a null root, so no parent layout params are applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.detail_recommendation_item, null);
			holder = new RecommendationViewHolder(this);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.detail_recommendation_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.detail_recommendation_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.detail_recommendation_price);
			holder.soldText = (TextView) convertView.findViewById(R.id.detail_recommendation_sold);
			// Stored in the tag so a recycled view returns the same holder instead of repeating
			// the findViewById lookups.
			convertView.setTag(holder);
		}else{
			holder = (RecommendationViewHolder) convertView.getTag();
		}
		return convertView;
	}
}
