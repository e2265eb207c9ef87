/*
 * Requests the franchisee for the fragment's request XML off the UI thread and posts the result to
 * the fragment's handler as message 101, where a null result is ignored and anything else becomes
 * the category grid.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MallCommodityCategoryFirstFragment;
import com.fenvero.microearn.entity.Franchisee;

public class FranchiseeThread extends Thread {
	final MallCommodityCategoryFirstFragment fragment;
	public FranchiseeThread(MallCommodityCategoryFirstFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		Franchisee result = BaseFragment.getRequestor().getFranchisee(MallCommodityCategoryFirstFragment.getRequestXml(fragment));
		Message message = new Message();
		message.what = 101;
		message.obj = result;
		MallCommodityCategoryFirstFragment.getHandler(fragment).sendMessage(message);
	}
}
