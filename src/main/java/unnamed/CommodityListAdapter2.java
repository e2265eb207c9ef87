/*
 * Binds the fragment's commodity list into item_product_sort rows and reuses inflated rows through
 * a ViewHolder tag. Each bind sets the title, price and favorite star, attaches row click
 * listeners and starts an async picture load. Taps go to FavoriteClickListener and
 * BuyClickListener, which reach the fragment through this adapter's field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityListFragment;
import com.fenvero.microearn.entity.CommodityListBean.CommodityBean;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class CommodityListAdapter2 extends BaseAdapter {
	final MallCommodityListFragment fragment;
	/**
	 * One listener is shared by every row, and its fade-in record is static, so a picture fades
	 * only the first time any row shows its URI.
	 */
	private ImageLoadingListener imageListener = new FadeInImageLoadingListener();

	public CommodityListAdapter2(MallCommodityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return MallCommodityListFragment.getCommodities(fragment) == null ? 0 : MallCommodityListFragment.getCommodities(fragment).size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position indexes straight into the fragment's list, which CommodityListHandler appends
		// to before it calls notifyDataSetChanged.
		CommodityBean bean = (CommodityBean) MallCommodityListFragment.getCommodities(fragment).get(position);
		ViewHolder holder;
		// A recycled row already carries its ViewHolder tag, so findViewById runs only when a row
		// is first inflated.
		if (convertView == null) {
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_product_sort, parent, false);
			holder = new ViewHolder(this);

			holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.gradeView = (TextView) convertView.findViewById(R.id.tvGrade);
			holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.ivPicture);
			holder.buyButton = (TextView) convertView.findViewById(R.id.button1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(bean.getName());
		holder.priceView.setText("￥" + bean.getPrice());
		if (bean.isFavorite()) {
			holder.favoriteIcon.setImageDrawable(MallCommodityListFragment.getStarOrange(fragment));
		} else {
			holder.favoriteIcon.setImageDrawable(MallCommodityListFragment.getStarGrey(fragment));
		}
		// Listeners are rebuilt on each bind, so a recycled row acts on its current bean rather
		// than the bean it was inflated for.
		holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this,bean));
		holder.buyButton.setOnClickListener(new BuyClickListener(this,bean));

		fragment.imageLoader.displayImage(((CommodityBean) MallCommodityListFragment.getCommodities(fragment).get(position)).getPortrait(), holder.pictureView, imageListener);
		return convertView;
	}
}
