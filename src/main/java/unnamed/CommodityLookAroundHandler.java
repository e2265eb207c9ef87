/*
 * Main-thread handler for the look-around screen that turns worker results into UI changes, keyed
 * by message what: 200 for a list page, 1 for a commodity detail, 103 for adding a favorite and
 * 104 for cancelling one. Every branch hides the progress bar. The favorite branches update the
 * activity's current bean, refresh the adapter, and then set the can-load flag back to true.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallCommodityLookAroundActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.ResponseGlobal;

public class CommodityLookAroundHandler extends Handler {
	final MallCommodityLookAroundActivity activity;
	
	public CommodityLookAroundHandler(MallCommodityLookAroundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			MallCommodityLookAroundActivity.getProgressBar(activity).setVisibility(View.GONE);
			CommodityListBean commodityListBean = (CommodityListBean)msg.obj;
			// A list reply counts only when it is non-null and its status is the string "1";
			// otherwise the failure toast is shown.
			if (commodityListBean != null && "1".equals(commodityListBean.getStatus())) {
				// A non-empty list replaces the activity's commodity list and gets a new adapter.
				// An empty or null list leaves the adapter alone and only sets the no-data view as
				// the list's empty view.
				if (commodityListBean.getList() != null && commodityListBean.getList().size() > 0) {
					MallCommodityLookAroundActivity.setCommoditys(activity, commodityListBean.getList());
					MallCommodityLookAroundActivity.setAdapter(activity, new CommodityListAdapter3(activity,
							MallCommodityLookAroundActivity.getHostActivity(activity),
							MallCommodityLookAroundActivity.getCommoditys(activity)));
					MallCommodityLookAroundActivity.getListView(activity).setAdapter(MallCommodityLookAroundActivity.getAdapter(activity));
				} else {
					MallCommodityLookAroundActivity.getListView(activity).setEmptyView(MallCommodityLookAroundActivity.getNoDataView(activity));
				}
			} else
				Toast.makeText(MallCommodityLookAroundActivity.getHostActivity(activity), "获取数据失败", Toast.LENGTH_SHORT).show();
			break;
		// A detail reply also turns auto refresh back on before the bean, which may be null, is
		// passed to the activity.
		case 1:
			MallCommodityLookAroundActivity.setAutoRefresh(activity, true);
			MallCommodityLookAroundActivity.getProgressBar(activity).setVisibility(View.GONE);
			CommodityDetailBean commodityDetailBean = (CommodityDetailBean)msg.obj;
			MallCommodityLookAroundActivity.invokeShowDetail(activity, commodityDetailBean);
			break;
		case 103:
			MallCommodityLookAroundActivity.getProgressBar(activity).setVisibility(View.GONE);
			ResponseGlobal addFavoriteResponse = (ResponseGlobal)msg.obj;
			if (addFavoriteResponse != null) {
				// Status "1" and status "-1" both mark the current bean as a favorite and refresh
				// the rows, each with its own toast; any other status shows the reply's error
				// text.
				if ("1".equals(addFavoriteResponse.getStatus())) {
					MallCommodityLookAroundActivity.getCurrentBean(activity).setFavorite(true);
					MallCommodityLookAroundActivity.getAdapter(activity).notifyDataSetChanged();
					Toast.makeText(MallCommodityLookAroundActivity.getHostActivity(activity), "收藏成功", Toast.LENGTH_SHORT).show();
				} else if ("-1".equals(addFavoriteResponse.getStatus())) {
					MallCommodityLookAroundActivity.getCurrentBean(activity).setFavorite(true);
					MallCommodityLookAroundActivity.getAdapter(activity).notifyDataSetChanged();
					Toast.makeText(MallCommodityLookAroundActivity.getHostActivity(activity), "商品已收藏", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MallCommodityLookAroundActivity.getHostActivity(activity), "" + addFavoriteResponse.getError(), Toast.LENGTH_SHORT).show();
				}
			}
			// This runs even when the reply is null, so a failed request still lets the next
			// action through.
			MallCommodityLookAroundActivity.setCanLoad(activity, true);
			break;
		case 104:
			MallCommodityLookAroundActivity.getProgressBar(activity).setVisibility(View.GONE);
			ResponseGlobal cancelFavoriteResponse = (ResponseGlobal)msg.obj;
			if (cancelFavoriteResponse != null) {
				// Only a success reply clears the flag; any other status shows the server's error.
				if ("1".equals(cancelFavoriteResponse.getStatus())) {
					MallCommodityLookAroundActivity.getCurrentBean(activity).setFavorite(false);
					MallCommodityLookAroundActivity.getAdapter(activity).notifyDataSetChanged();
					Toast.makeText(MallCommodityLookAroundActivity.getHostActivity(activity), "取消收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MallCommodityLookAroundActivity.getHostActivity(activity), cancelFavoriteResponse.getError() + "", Toast.LENGTH_SHORT).show();
				}
			}
			MallCommodityLookAroundActivity.setCanLoad(activity, true);
			break;
		}
	}
}
