/*
 * Shows the fragment's commodity list in a ListView. Items are read through the fragment's static
 * accessors on every call instead of from a copy, so changes to that list appear after
 * notifyDataSetChanged. Rows reuse recycled views through a CommodityViewHolder kept in the view's
 * tag, and photos are handed to the fragment's image loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.PhysicalCommodityListFragment;
import com.fenvero.microearn.entity.CommodityListBean;

/**
 * 商品列表的适配器
 * 
 */
public class CommodityListAdapter extends BaseAdapter {
	/**
	 * Holds the row that was built or reused most recently; each getView call reassigns it.
	 */
	private CommodityViewHolder holder;
	final PhysicalCommodityListFragment fragment;

	public CommodityListAdapter(PhysicalCommodityListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before the first page
		// arrives.
		return PhysicalCommodityListFragment.getItemList(fragment) == null ? 0 : PhysicalCommodityListFragment
				.getItemList(fragment).size();
	}

	@Override
	public Object getItem(int location) {
		// Unlike getCount, this has no null check, so only call it with a position below getCount.
		return PhysicalCommodityListFragment.getItemList(fragment).get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing attachToRoot false lets the ListView add the row itself, while the layout
			// params still come from parent.
			convertView = fragment.getActivity().getLayoutInflater()
					.inflate(R.layout.item_product_list, parent, false);
			holder = new CommodityViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvTitle);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tvPrice);
			holder.exchangeCountView = (TextView) convertView
					.findViewById(R.id.tvExchangeCount);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.ivPhoto);
			convertView.setTag(holder);
		} else {
			holder = (CommodityViewHolder) convertView.getTag();
		}
		// The list must hold only CommodityBean objects, because each item is cast to that type.
		CommodityListBean.CommodityBean bean = (CommodityListBean.CommodityBean) PhysicalCommodityListFragment
				.getItemList(fragment).get(location);
		holder.titleView.setText(bean.getName());
		// A price of 12 is shown as ￥12元.
		holder.priceView.setText("￥" + bean.getPrice() + "元");
		holder.exchangeCountView.setText("已兑换：" + bean.getSells() + "件");
		PhysicalCommodityListFragment.getImageLoader(fragment).displayImage(
				bean.getPortrait(), holder.photoView);
		return convertView;
	}
}
