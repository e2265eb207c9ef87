/*
 * Main-thread handler for the favorite-stores fragment. What 102 removes the loading footer and
 * passes a favorites list reply to the fragment. What 103 hides the progress bar, passes a cancel
 * reply on, and then sets hasMore back to true.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallFavoriteStoreFragment;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.mall.FavoriteListWithGlobal;

public class FavoriteStoreHandler extends Handler {
	final MallFavoriteStoreFragment fragment;
	public FavoriteStoreHandler(MallFavoriteStoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 102:
			MallFavoriteStoreFragment.getListView(fragment).removeFooterView(MallFavoriteStoreFragment.getFooterView(fragment));
			FavoriteListWithGlobal favoritesResponse = (FavoriteListWithGlobal)msg.obj;
			MallFavoriteStoreFragment.handleFavoritesResponse(fragment, favoritesResponse);
			break;
		case 103:
			MallFavoriteStoreFragment.getProgressBar(fragment).setVisibility(View.GONE);
			ResponseGlobal response = (ResponseGlobal)msg.obj;
			MallFavoriteStoreFragment.handleCancelResponse(fragment, response);
			// This is set after the reply is handled, whatever it contains, and it is what lets
			// the delete listener send its next cancel.
			MallFavoriteStoreFragment.setHasMore(fragment, true);
			break;
		}
	}
}
