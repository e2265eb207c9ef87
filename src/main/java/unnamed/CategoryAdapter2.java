/*
 * List adapter that renders each category entry as a row with a name, a summary and an icon, and
 * reuses row views through CategoryViewHolder2 tags. The summary is the entry's child text passed
 * through the fragment's replace helper. The icon URL is taken from the fragment's icon array at
 * the same position, so that array needs at least as many entries as the list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.activity.mall.MallCommodityCategoryFirstFragment;
import com.fenvero.microearn.entity.Franchiseesub;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

public class CategoryAdapter2 extends BaseAdapter {

	/**
	 * A raw list whose entries are cast to Franchiseesub for each row; getCount treats null as an
	 * empty list.
	 */
	private List categories;

	final MallCommodityCategoryFirstFragment fragment;
	private ImageLoadingListener imageLoadingListener = new FadeInImageListener2();

	public CategoryAdapter2(
			MallCommodityCategoryFirstFragment mallCommodityCategoryFirstFragment,
			List categories) {
		this.fragment = mallCommodityCategoryFirstFragment;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CategoryViewHolder2 viewHolder;
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are cached in a holder stored as the tag. Later recycling then skips the
		// findViewById lookups.
		if (view == null) {
			view = fragment
					.getActivity()
					.getLayoutInflater()
					.inflate(com.fenvero.microearn.R.layout.item_list_image, parent,
							false);
			viewHolder = new CategoryViewHolder2(this);
			viewHolder.nameView = (TextView) view
					.findViewById(com.fenvero.microearn.R.id.categorieName);
			viewHolder.summaryView = (TextView) view
					.findViewById(com.fenvero.microearn.R.id.categorieItemName);
			viewHolder.imageView = (ImageView) view
					.findViewById(com.fenvero.microearn.R.id.categorieImg);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHolder2) view.getTag();
		}
		viewHolder.nameView
				.setText(((Franchiseesub) categories.get(position)).getName());
		// The regex \\^\\d+ matches a literal caret followed by one or more digits, such as "^12",
		// and it is handed to the helper with an empty replacement.
		viewHolder.summaryView.setText(MallCommodityCategoryFirstFragment.callReplace(fragment,
				((Franchiseesub) categories.get(position)).getChild(), "\\^\\d+",
				""));
		// Every load shares the same fade-in listener, so an image animates only the first time
		// its URI is shown.
		MallCommodityCategoryFirstFragment.getImageLoader(fragment).displayImage(
				MallCommodityCategoryFirstFragment.getIconUrls(fragment)[position],
				viewHolder.imageView, imageLoadingListener);
		return view;
	}

}
