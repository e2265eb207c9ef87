/*
 * Opens the commodity list for a tapped category. It passes the category's name as ClassId, its id
 * as Category, a fixed Id of "0", and the current near shop both as AgentId and as a serializable
 * "nearshop" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallCommodityCategoryFirstFragment;
import com.fenvero.microearn.activity.mall.MallCommodityListActivity;
import com.fenvero.microearn.entity.Franchiseesub;

public class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {
	final MallCommodityCategoryFirstFragment fragment;
	
	public CategoryItemClickListener2(MallCommodityCategoryFirstFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), MallCommodityListActivity.class);
		intent.putExtra("ClassId", ((Franchiseesub) MallCommodityCategoryFirstFragment.getCategories(fragment).get(position)).getName());
		// AgentId is added only when a near shop was chosen; the "nearshop" extra is put
		// regardless, so it may hold null.
		if(MallCommodityCategoryFirstFragment.getNearShop(fragment) != null){
			intent.putExtra("AgentId", MallCommodityCategoryFirstFragment.getNearShop(fragment).getUserId());
		}
		intent.putExtra("Id", "0");
		Bundle bundle = new Bundle();
		bundle.putSerializable("nearshop", MallCommodityCategoryFirstFragment.getNearShop(fragment));
		intent.putExtras(bundle);
		intent.putExtra("Category", ((Franchiseesub) MallCommodityCategoryFirstFragment.getCategories(fragment).get(position)).getId());
		fragment.startActivity(intent);
	}
}
