/*
 * Background thread that sends an already-built favorite-action request and posts the response to
 * the fragment's handler under whatever code the caller supplied. FavoriteGoodsHandler acts only
 * on codes 101 and 103.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MallFavoriteGoodsFragment;
import com.fenvero.microearn.entity.ResponseGlobal;

public class FavoriteGoodsRequestThread extends Thread {

	final MallFavoriteGoodsFragment fragment;
	final int what;
	final String request;

	public FavoriteGoodsRequestThread(MallFavoriteGoodsFragment fragment,
			String request, int what) {
		this.fragment = fragment;
		this.request = request;
		this.what = what;
	}

	@Override
	public void run() {
		ResponseGlobal result = BaseFragment.getRequestor().sendFavoriteAction(request);
		Message msg = new Message();
		msg.what = what;
		msg.obj = result;
		MallFavoriteGoodsFragment.getHandler(fragment).sendMessage(msg);
	}
}
