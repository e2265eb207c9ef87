/*
 * Item click listener for the look-around commodity list that opens the commodity screen for the
 * tapped row, passing its id, its price and the whole bean as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.activity.mall.MallCommodityLookAroundActivity;
import com.fenvero.microearn.entity.CommodityListBean;

import java.io.Serializable;

public class CommodityItemClickListener implements AdapterView.OnItemClickListener {
	final MallCommodityLookAroundActivity activity;
	
	public CommodityItemClickListener(MallCommodityLookAroundActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The host activity is the intent's context. The position indexes the same commodity list
		// the adapter shows, so the two must stay in step.
		Intent intent = new Intent(MallCommodityLookAroundActivity.getHostActivity(activity), MallCommodityActivity.class);
		intent.putExtra("id", ((CommodityListBean.CommodityBean) MallCommodityLookAroundActivity.getCommoditys(activity).get(position)).getId());
		intent.putExtra("price", ((CommodityListBean.CommodityBean) MallCommodityLookAroundActivity.getCommoditys(activity).get(position)).getPrice());
		// The bean is passed as a Serializable extra, so CommodityBean must implement Serializable
		// or this cast fails at runtime.
		intent.putExtra("commodityBean", (Serializable) MallCommodityLookAroundActivity.getCommoditys(activity).get(position));
		activity.startActivity(intent);
    }
}
