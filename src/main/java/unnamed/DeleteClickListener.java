/*
 * Click handler for a favorite row's delete label. It acts only while the fragment's hasMore flag
 * is true: it clears the flag and calls triggerLoad with code 103 and the favorite's id.
 * FavoriteGoodsHandler sets the flag back after the 103 reply, so further taps are ignored until
 * then.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallFavoriteGoodsFragment;
import com.fenvero.microearn.entity.mall.Favorite;

class DeleteClickListener implements View.OnClickListener{
	
	final FavoriteGoodsAdapter adapter;
	final int position;
	
	DeleteClickListener(FavoriteGoodsAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(MallFavoriteGoodsFragment.getHasMore(adapter.fragment)){
			MallFavoriteGoodsFragment.setHasMore(adapter.fragment, false);
			MallFavoriteGoodsFragment.triggerLoad(adapter.fragment, 103, ((Favorite) adapter.favorites.get(position)).getId());
		}
	}
	
}
