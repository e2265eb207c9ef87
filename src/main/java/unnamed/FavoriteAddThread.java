/*
 * Sends the favorite action for one commodity id on a worker thread and posts the reply, possibly
 * null, to the list fragment's handler under the caller's code. With code 103,
 * CommodityListHandler marks the current bean as a favorite.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MallCommodityListFragment;
import com.fenvero.microearn.entity.ResponseGlobal;

public class FavoriteAddThread extends Thread {
	final MallCommodityListFragment fragment;
	final String commodityId;
	final int messageWhat;

	public FavoriteAddThread(MallCommodityListFragment fragment,
			String commodityId, int messageWhat) {
		this.fragment = fragment;
		this.commodityId = commodityId;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		ResponseGlobal addGlobal = BaseFragment.getRequestor().sendFavoriteAction(
				commodityId);
		Message msg = new Message();
		msg.what = messageWhat;
		msg.obj = addGlobal;
		MallCommodityListFragment.getHandler(fragment).sendMessage(msg);
	}
};
