/*
 * Background thread that loads categories with the argument "0" and posts the result to the
 * activity's handler as code 100. CategoriesHandler2 then processes that result on the handler's
 * thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.mall.MallCommodityCategoryMainActivity;
import com.fenvero.microearn.entity.CategoriesWithGlobal;

public class CategoriesThread extends Thread {

	MallCommodityCategoryMainActivity activity;

	public CategoriesThread(MallCommodityCategoryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CategoriesWithGlobal result = CategoryManager.getInstance()
				.loadCategories("0");
		Message msg = new Message();
		msg.what = 100;
		msg.obj = result;
		MallCommodityCategoryMainActivity.getHandler(activity).sendMessage(msg);
	}

}
