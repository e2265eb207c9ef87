/*
 * Background thread that builds an XML request from the fragment's favorite type, page and page
 * size, fetches a favorite list, and posts it to the fragment's handler as code 101.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MallFavoriteGoodsFragment;
import com.fenvero.microearn.entity.mall.FavoriteListWithGlobal;

public class FavoriteGoodsLoadThread extends Thread {
	final MallFavoriteGoodsFragment fragment;

	public FavoriteGoodsLoadThread(MallFavoriteGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// For type 1, page 2 and size 10 the body is
		// <Category>1</Category><Page>2</Page><Pagesize>10</Pagesize>, which buildRequestXml then
		// wraps.
		String request = BaseFragment
				.buildRequestXml("<Category>"
						+ MallFavoriteGoodsFragment.getFavoriteType(fragment)
						+ "</Category><Page>"
						+ MallFavoriteGoodsFragment.getPage(fragment)
						+ "</Page><Pagesize>"
						+ MallFavoriteGoodsFragment.getPageSize(fragment)
						+ "</Pagesize>");
		FavoriteListWithGlobal result = BaseFragment.getRequestor().getFavoriteList(request);
		Message message = new Message();
		message.what = 101;
		message.obj = result;
		MallFavoriteGoodsFragment.getHandler(fragment).sendMessage(message);
	}
}
