/*
 * Receives results from the favorite goods worker threads on the handler's thread. For code 101,
 * which carries a page of favorites, it removes the loading footer and hands the list to the
 * fragment. For code 103, which carries a cancel response, it hides the loading bar, delivers the
 * result, and sets hasMore back to true, reopening the gate that DeleteClickListener closes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallFavoriteGoodsFragment;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.mall.FavoriteListWithGlobal;

public class FavoriteGoodsHandler extends Handler {

	final MallFavoriteGoodsFragment fragment;

	public FavoriteGoodsHandler(MallFavoriteGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Object obj;
		switch (msg.what) {
		case 101:
			MallFavoriteGoodsFragment.getListView(fragment).removeFooterView(
					MallFavoriteGoodsFragment.getFooterView(fragment));

			obj = msg.obj;
			FavoriteListWithGlobal bean = (FavoriteListWithGlobal) obj;
			MallFavoriteGoodsFragment.deliverFavoriteList(fragment, bean);
			break;
		case 103:
			MallFavoriteGoodsFragment.getLoadingBar(fragment).setVisibility(
					View.GONE);
			obj = msg.obj;
			ResponseGlobal bean2 = (ResponseGlobal) obj;
			MallFavoriteGoodsFragment.deliverCancelResult(fragment, bean2);
			MallFavoriteGoodsFragment.setHasMore(fragment, true);
			break;
		}
	}
}
