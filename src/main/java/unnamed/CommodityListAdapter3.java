/*
 * List adapter that binds commodity beans to item_product_sort rows, showing each one's name,
 * price, favorite star and cover image. Rows are recycled through a view holder kept in the view's
 * tag. Each bind attaches fresh click listeners to the star and the stock button, tied to that
 * row's bean. Covers load through one fade-in listener that all rows share.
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
import com.fenvero.microearn.activity.mall.MallCommodityLookAroundActivity;
import com.fenvero.microearn.entity.CommodityListBean;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

public class CommodityListAdapter3 extends BaseAdapter {
	final MallCommodityLookAroundActivity activity;
	private Context context;
	private List items;
	/**
	 * One listener serves every row, and its fade-in is decided per image URI, not per row.
	 */
	private ImageLoadingListener listener = new FadeInImageListener3();

	public CommodityListAdapter3(MallCommodityLookAroundActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		// A null list counts as zero rows instead of failing.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int index, View view, ViewGroup parent) {
		CommodityViewHolder2 holder;
		CommodityListBean.CommodityBean commodity = (CommodityListBean.CommodityBean) items.get(index);

		// A view is inflated only when none is recycled, so the findViewById lookups run once per
		// row view; recycled views reuse the holder stored in their tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_product_sort, parent, false);
			holder = new CommodityViewHolder2(this);
			holder.titleText = (TextView) view.findViewById(R.id.tvTitle);
			holder.priceText = (TextView) view.findViewById(R.id.tvPrice);
			holder.salesText = (TextView) view.findViewById(R.id.tvGrade);
			holder.favoriteImage = (ImageView) view.findViewById(R.id.imageView1);
			holder.coverImage = (ImageView) view.findViewById(R.id.ivPicture);
			holder.stockText = (TextView) view.findViewById(R.id.button1);
			view.setTag(holder);
		} else
			holder = (CommodityViewHolder2) view.getTag();

		holder.titleText.setText(commodity.getName());
		// The price text is a currency sign joined to getPrice's value as a string, so a price of
		// 12.5 shows as ￥12.5.
		holder.priceText.setText("￥" + commodity.getPrice());
		if (commodity.isFavorite())
			holder.favoriteImage.setImageDrawable(MallCommodityLookAroundActivity.getStarOrange(activity));
		else
			holder.favoriteImage.setImageDrawable(MallCommodityLookAroundActivity.getStarGrey(activity));
		// Listeners are replaced on every bind, so a recycled view acts on the bean it now shows
		// and not on the one it held before.
		holder.favoriteImage.setOnClickListener(new CommodityFavoriteClickListener(this, commodity));
		holder.stockText.setOnClickListener(new CommodityBuyClickListener(this, commodity));
		
		activity.imageLoader.displayImage(((CommodityListBean.CommodityBean) items.get(index)).getPortrait(), holder.coverImage, listener);
		return view;
	}
}
