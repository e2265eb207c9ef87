package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallFavoriteStoreFragment;
import com.fenvero.microearn.entity.mall.Favorite;

/**
 * Sends one cancel request at a time. hasMore stays false until the handler's what 103 branch sets
 * it back to true.
 */
class DeleteFavoriteListener implements View.OnClickListener {
	final FavoriteStoreAdapter adapter;
	final int position;
	final Favorite favorite;
	
	DeleteFavoriteListener(FavoriteStoreAdapter adapter, int position, Favorite favorite) {
		this.adapter = adapter;
		this.position = position;
		this.favorite = favorite;
	}

	@Override
	public void onClick(View view) {
		if (MallFavoriteStoreFragment.isHasMore(adapter.fragment)) {
			MallFavoriteStoreFragment.setHasMore(adapter.fragment, false);
			MallFavoriteStoreFragment.setSelectedIndex(adapter.fragment, position);
			MallFavoriteStoreFragment.invokeCancelFavorite(adapter.fragment, 103, favorite.getId());
		}
	}
}
