/*
 * List adapter for favorited goods. Each row shows the item's logo through the fragment's image
 * loader, its name, a price prefixed with "￥", and a delete label whose click listener carries the
 * row position. Row views are recycled through FavoriteGoodsViewHolder tags. The favorites list is
 * package-visible so that DeleteClickListener can read the id at that position.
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
import com.fenvero.microearn.activity.mall.MallFavoriteGoodsFragment;
import com.fenvero.microearn.entity.mall.Favorite;

import java.util.List;

public class FavoriteGoodsAdapter extends BaseAdapter {

	final MallFavoriteGoodsFragment fragment;
	private Context context;
	/**
	 * A raw list of Favorite objects; getCount treats null as empty, but getItem and getView index
	 * into it directly.
	 */
	List favorites;
	private Favorite currentFavorite;
	/**
	 * Reassigned on every getView call, so it only holds the row being bound during that call.
	 */
	private FavoriteGoodsViewHolder holder;

	public FavoriteGoodsAdapter(MallFavoriteGoodsFragment fragment,
			Context context, List favorites) {
		this.fragment = fragment;
		this.context = context;
		this.favorites = favorites;
	}

	@Override
	public int getCount() {
		return favorites == null ? 0 : favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_mall_favorite_goods, null);
			holder = new FavoriteGoodsViewHolder(this);
			holder.pictureView = (ImageView) view
					.findViewById(R.id.ivPicture);
			holder.titleView = (TextView) view
					.findViewById(R.id.tvTitle);
			holder.priceView = (TextView) view.findViewById(R.id.tvPrice);
			holder.countView = (TextView) view.findViewById(R.id.tvCount);
			holder.deleteView = (TextView) view
					.findViewById(R.id.tvDelete);
			view.setTag(holder);
		} else {
			holder = (FavoriteGoodsViewHolder) view.getTag();
		}

		currentFavorite = (Favorite) favorites.get(position);
		// 加载图片
		MallFavoriteGoodsFragment.getImageLoader(fragment).displayImage(
				currentFavorite.getLogo(), holder.pictureView);

		holder.titleView.setText(currentFavorite.getName());
		holder.priceView.setText("￥" + currentFavorite.getPrice());
		// A new listener is attached on each bind, so a recycled row's delete label always refers
		// to its current position.
		holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
		return view;
	}
}
