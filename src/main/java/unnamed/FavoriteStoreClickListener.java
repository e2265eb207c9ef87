/*
 * Item-click handler for the favorite store list that opens the store detail screen, passing the
 * clicked Favorite's oid as the "agentId" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallFavoriteStoreFragment;
import com.fenvero.microearn.activity.mall.MallStoreDetailActivity;
import com.fenvero.microearn.entity.mall.Favorite;

public class FavoriteStoreClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final MallFavoriteStoreFragment fragment;
	
	public FavoriteStoreClickListener(MallFavoriteStoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Null items, such as a footer added without data, are skipped so the cast below never
		// receives null.
		if (parent.getItemAtPosition(position) == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(),
				MallStoreDetailActivity.class);
		intent.putExtra("agentId",
				((Favorite) parent.getItemAtPosition(position)).getOid());
		fragment.startActivity(intent);
	}

}
