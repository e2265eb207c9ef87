/*
 * Opens the commodity list for a tapped brand, passing the brand's id and a fixed category of "0".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallCommodityBrandActivity;
import com.fenvero.microearn.activity.mall.MallCommodityListActivity;
import com.fenvero.microearn.entity.BrandAssortmentBean;

public class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final MallCommodityBrandActivity activity;
	public BrandItemClickListener(MallCommodityBrandActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(MallCommodityBrandActivity.getContext(activity), MallCommodityListActivity.class);
		// The position indexes the activity's brand list directly, so that list must be in the
		// same order the grid was filled from.
		intent.putExtra("Id", ((BrandAssortmentBean.BrandAssortment) MallCommodityBrandActivity.getBrands(activity).get(position)).getId());
		intent.putExtra("Category", "0");
		activity.startActivity(intent);
	}
}
