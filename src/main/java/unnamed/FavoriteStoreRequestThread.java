/*
 * Background thread that sends an already-built favorite-action request for the store fragment and
 * posts the response to that fragment's handler. The message code is the one the caller passed, so
 * this class can serve several actions that are told apart by code.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MallFavoriteStoreFragment;
import com.fenvero.microearn.entity.ResponseGlobal;

public class FavoriteStoreRequestThread extends Thread {

	final MallFavoriteStoreFragment fragment;
	final int what;
	final String request;

	public FavoriteStoreRequestThread(MallFavoriteStoreFragment fragment,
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
		MallFavoriteStoreFragment.getHandler(fragment).sendMessage(msg);
	}
}
