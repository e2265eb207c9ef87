/*
 * Runs on the handler's own thread and receives the category result that CategoriesThread posts as
 * code 100. The progress bar is hidden for every message. Only a non-null result with status "1"
 * is used: its categories are stored on the activity, icon URLs are collected from them, and the
 * categories are displayed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallCommodityCategoryMainActivity;
import com.fenvero.microearn.entity.CategoriesWithGlobal;

public class CategoriesHandler2 extends Handler {

	final MallCommodityCategoryMainActivity activity;
	
	public CategoriesHandler2(MallCommodityCategoryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// This runs before the switch, so a null or failed result still ends the loading state.
		MallCommodityCategoryMainActivity.getProgressBar(activity).setVisibility(View.GONE);
		
		switch (msg.what) {
		case 100:
			CategoriesWithGlobal result = (CategoriesWithGlobal) msg.obj;
			if (result != null && "1".equals(result.getStatus())) {
				MallCommodityCategoryMainActivity.setCategories(activity, result.getCategories());
				MallCommodityCategoryMainActivity.setIconUrls(
						activity,
						MallCommodityCategoryMainActivity.collectIconUrls(activity,
								MallCommodityCategoryMainActivity.getCategories(activity)));
				MallCommodityCategoryMainActivity.displayCategories(
						activity,
						MallCommodityCategoryMainActivity.getCategories(activity));
			}
			break;

		default:
			break;
		}
	}
}
