/*
 * Receives the list fragment's worker results on the main thread and branches on the message code.
 * Code 200 appends a fetched page or shows the empty view. Codes 103 and 104 apply a favorite add
 * or remove to the fragment's current bean, and code 1 passes a detail bean to the detail display.
 * The favorite branches reopen the canLoadMore flag that FavoriteClickListener closes, and code 1
 * reopens the auto-refresh flag that BuyClickListener closes, so each click path stays locked
 * until its reply arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallCommodityListFragment;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.ResponseGlobal;

import java.util.Map;

public class CommodityListHandler extends Handler {
	final MallCommodityListFragment fragment;

	public CommodityListHandler(MallCommodityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			// The footer is removed before the payload is checked, so even a null or failed page
			// clears it.
			MallCommodityListFragment.getListView(fragment).removeFooterView(MallCommodityListFragment.getFooterView(fragment));
			// The map comes from CommodityQueryThread, and a page counts only if its "commodity"
			// bean has status "1".
			Map<String, Object> map = (Map<String, Object>) msg.obj;
			if (map != null) {
				if (map.containsKey("commodity")) {
					CommodityListBean listBean = (CommodityListBean) map.get("commodity");
					if (listBean != null && "1".equals(listBean.getStatus())) {
						// The server count is stored first and picks the branch. Above zero, the
						// page is appended; zero or less shows a toast and the empty view, for
						// example a count of "0".
						MallCommodityListFragment.setLoadedCount(fragment, AppUtils.toInt(listBean.getCount()));
						if (MallCommodityListFragment.getLoadedCount(fragment) > 0) {
							MallCommodityListFragment.setPendingList(fragment, listBean.getList());
							
							// A positive count with a null or empty list still shows the empty
							// view and leaves the page index unchanged.
							if (MallCommodityListFragment.getPendingList(fragment) != null && MallCommodityListFragment.getPendingList(fragment).size() > 0) {
								MallCommodityListFragment.getCommodities(fragment).addAll(MallCommodityListFragment.getPendingList(fragment));
								// The page index moves forward only after a non-empty page is
								// added, so the next query asks for the following page.
								MallCommodityListFragment.incrementPageIndex(fragment);
								MallCommodityListFragment.getAdapter(fragment).notifyDataSetChanged();
							} else {
								MallCommodityListFragment.getListView(fragment).setEmptyView(MallCommodityListFragment.getNoDataView(fragment));
							}
						} else {
							Toast.makeText(MallCommodityListFragment.getHostActivity(fragment), "亲，该分类下目前还没有商品哦！", Toast.LENGTH_SHORT).show();
							MallCommodityListFragment.getListView(fragment).setEmptyView(MallCommodityListFragment.getNoDataView(fragment));
						}
					}
				} else {
					Toast.makeText(MallCommodityListFragment.getHostActivity(fragment), "亲，该分类下目前还没有商品哦", Toast.LENGTH_SHORT).show();
					MallCommodityListFragment.getListView(fragment).setEmptyView(MallCommodityListFragment.getNoDataView(fragment));
				}
			}
			break;
		case 103:
			MallCommodityListFragment.getProgressBar(fragment).setVisibility(View.GONE);
			ResponseGlobal resp = (ResponseGlobal) msg.obj;
			if (resp != null) {
				// Status "-1" is handled like success for the star, so the row turns orange in
				// both cases and only the toast differs.
				if ("1".equals(resp.getStatus())) {
					MallCommodityListFragment.getCurrentBean(fragment).setFavorite(true);
					MallCommodityListFragment.getAdapter(fragment).notifyDataSetChanged();
					Toast.makeText(fragment.getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
				} else if ("-1".equals(resp.getStatus())) {
					MallCommodityListFragment.getCurrentBean(fragment).setFavorite(true);
					MallCommodityListFragment.getAdapter(fragment).notifyDataSetChanged();
					Toast.makeText(fragment.getActivity(), "商品已收藏", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(fragment.getActivity(), resp.getError() + "", Toast.LENGTH_SHORT).show();
				}
			}
			// This is reset for every reply, null included, so the star can be tapped again.
			MallCommodityListFragment.setCanLoadMore(fragment, true);
			break;
		case 104:
			MallCommodityListFragment.getProgressBar(fragment).setVisibility(View.GONE);
			ResponseGlobal removeResp = (ResponseGlobal) msg.obj;
			if (removeResp != null) {
				// Only a success reply clears the flag; any other status shows the server's error.
				if ("1".equals(removeResp.getStatus())) {
					MallCommodityListFragment.getCurrentBean(fragment).setFavorite(false);
					MallCommodityListFragment.getAdapter(fragment).notifyDataSetChanged();
					Toast.makeText(fragment.getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(fragment.getActivity(), removeResp.getError() + "", Toast.LENGTH_SHORT).show();
				}
			}
			MallCommodityListFragment.setCanLoadMore(fragment, true);
			break;
		case 1:
			MallCommodityListFragment.setAutoRefresh(fragment, true);
			MallCommodityListFragment.getProgressBar(fragment).setVisibility(View.GONE);
			CommodityDetailBean detailBean = (CommodityDetailBean) msg.obj;
			MallCommodityListFragment.invokeShowDetail(fragment, detailBean);
			break;
		}
	}
}
