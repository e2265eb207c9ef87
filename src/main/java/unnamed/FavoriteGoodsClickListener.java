/*
 * Item-click handler for the favorite goods list that opens the commodity screen, passing the
 * clicked Favorite's oid as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.activity.mall.MallFavoriteGoodsFragment;
import com.fenvero.microearn.entity.mall.Favorite;

public class FavoriteGoodsClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final MallFavoriteGoodsFragment fragment;

	public FavoriteGoodsClickListener(MallFavoriteGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows whose item is null, such as a footer added without data, are ignored instead of
		// reaching the cast below.
		if (parent.getItemAtPosition(position) == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(),
				MallCommodityActivity.class);
		intent.putExtra("id",
				((Favorite) parent.getItemAtPosition(position)).getOid());
		fragment.startActivity(intent);
	}

}
