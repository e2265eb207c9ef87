/*
 * Feeds a grid of brands from the brand activity's parallel data. The logo URL array sets the item
 * count and supplies each image, and the brand list at the same index supplies the name. Cells are
 * recycled through a holder kept in the view tag, and logos are drawn by the activity's image
 * loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityBrandActivity;
import com.fenvero.microearn.entity.BrandAssortmentBean;

public class BrandGridAdapter extends BaseAdapter {
	final MallCommodityBrandActivity activity;
	public BrandGridAdapter(MallCommodityBrandActivity activity) {
		this.activity=activity;
	}

	@Override
	public int getCount() {
		// The count follows the logo array, so the brand list must hold at least as many entries
		// or get(position) fails.
		return MallCommodityBrandActivity.getLogoUrls(activity).length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		BrandGridViewHolder holder;
		// A cell is inflated and given a holder only when no recycled view is offered.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.item_gv, viewGroup, false);
			holder = new BrandGridViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.gv_text);
			holder.imageView = (ImageView) view.findViewById(R.id.gv_img);
			view.setTag(holder);
		} else {
			holder = (BrandGridViewHolder) view.getTag();
		}
		
		holder.nameView.setText(((BrandAssortmentBean.BrandAssortment) MallCommodityBrandActivity.getBrands(activity).get(position)).getName());
		MallCommodityBrandActivity.getImageLoader(activity).displayImage(MallCommodityBrandActivity.getLogoUrls(activity)[position], holder.imageView);

		return view;
	}
}
