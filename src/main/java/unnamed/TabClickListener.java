/*
 * Click handler that maps the detail activity's three tab views to pager pages 0, 1 and 2, and
 * ignores other view ids. It changes only the pager's page and leaves tab colors and the underline
 * alone.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityDetailActivity;

public class TabClickListener implements View.OnClickListener {
	final MallCommodityDetailActivity activity;

	public TabClickListener(MallCommodityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			MallCommodityDetailActivity.getPager(activity).setCurrentItem(0);
			break;
		case R.id.productInfo:
			MallCommodityDetailActivity.getPager(activity).setCurrentItem(1);
			break;
		case R.id.recommend:
			MallCommodityDetailActivity.getPager(activity).setCurrentItem(2);
			break;

		default:
			break;
		}
	}
};
