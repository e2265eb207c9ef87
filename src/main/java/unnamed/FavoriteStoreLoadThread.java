/*
 * Background thread that builds an XML request from the store fragment's favorite type, page
 * number and page size, fetches a favorite list, and posts it to the fragment's handler as code
 * 102.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MallFavoriteStoreFragment;
import com.fenvero.microearn.entity.mall.FavoriteListWithGlobal;

public class FavoriteStoreLoadThread extends Thread {

	final MallFavoriteStoreFragment fragment;

	public FavoriteStoreLoadThread(MallFavoriteStoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// For type 2, page 1 and size 10 the body is
		// <Category>2</Category><Page>1</Page><Pagesize>10</Pagesize>, which buildRequestXml then
		// wraps.
		String request = BaseFragment
				.buildRequestXml("<Category>"
						+ MallFavoriteStoreFragment.getFavoriteType(fragment)
						+ "</Category><Page>"
						+ MallFavoriteStoreFragment.getPageNumber(fragment)
						+ "</Page><Pagesize>"
						+ MallFavoriteStoreFragment.getPageSize(fragment)
						+ "</Pagesize>");
		FavoriteListWithGlobal result = BaseFragment.getRequestor().getFavoriteList(request);
		Message message = new Message();
		message.what = 102;
		message.obj = result;
		MallFavoriteStoreFragment.getHandler(fragment).sendMessage(message);
	}
}
