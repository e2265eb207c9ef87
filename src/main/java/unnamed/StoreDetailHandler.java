/*
 * Applies results of the store detail requests to the screen on the handler's thread. Code 101
 * carries the agent record, 102 a page of the commodity list and 103 a favourite response. Each
 * branch hides the loading bar and casts obj to its own type. It acts on status "1", or "-1" for
 * 103, shows the server error text on any other status, and toasts when obj is null, except for
 * 103.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallStoreDetailActivity;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.AgentWithGlobal;
import com.fenvero.microearn.entity.mall.CommodityListWithGlobal;

public class StoreDetailHandler extends Handler {
	final MallStoreDetailActivity activity;

	public StoreDetailHandler(MallStoreDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 101:
			MallStoreDetailActivity.getLoadingBar(activity).setVisibility(View.GONE);
			AgentWithGlobal data = (AgentWithGlobal) msg.obj;
			if (data != null) {
				if ("1".equals(data.getStatus())) {
					Agent agent = data.getAgent();
					MallStoreDetailActivity.getImageLoader(activity).displayImage(agent.getLogo(), MallStoreDetailActivity.getLogoImage(activity));
					MallStoreDetailActivity.getFirstInfoView(activity).setText(agent.getProCount());
					MallStoreDetailActivity.getSecondInfoView(activity).setText(agent.getNewCount());
					MallStoreDetailActivity.getStoreNameView(activity).setText(agent.getName());
					MallStoreDetailActivity.getPriceFilterView(activity).setText(agent.getCreateTime());
				} else {
					// The "" + prefix turns a null error into the text "null" instead of passing
					// null to the toast.
					Toast.makeText(MallStoreDetailActivity.getHostActivity(activity), "" + data.getError(), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(MallStoreDetailActivity.getHostActivity(activity), "无店铺数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case 102:
			MallStoreDetailActivity.getLoadingBar(activity).setVisibility(View.GONE);
			CommodityListWithGlobal list = (CommodityListWithGlobal) msg.obj;
			if (list != null) {
				if ("1".equals(list.getStatus())) {
					// The total and the page advance are recorded before a new adapter is set.
					// That adapter wraps the same growing list, so each page adds to the grid
					// instead of replacing it.
					MallStoreDetailActivity.setTotal(activity,AppUtils.toInt(list.getCount()));
					MallStoreDetailActivity.getCommodities(activity).addAll(list.getCommoditys());
					MallStoreDetailActivity.nextPage(activity);
					MallStoreDetailActivity.getProductGrid(activity).setAdapter(new StoreCommodityAdapter(activity,MallStoreDetailActivity.getHostActivity(activity), MallStoreDetailActivity.getCommodities(activity)));
					// Item taps go to the activity, so it must implement
					// AdapterView.OnItemClickListener.
					MallStoreDetailActivity.getProductGrid(activity).setOnItemClickListener(activity);
				} else {
					Toast.makeText(MallStoreDetailActivity.getHostActivity(activity), "" + list.getError(), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(MallStoreDetailActivity.getHostActivity(activity), "无商品数据", Toast.LENGTH_SHORT).show();
			}
			break;
		case 103:
			MallStoreDetailActivity.getLoadingBar(activity).setVisibility(View.GONE);
			ResponseGlobal global = (ResponseGlobal) msg.obj;
			if (global != null) {
				// Statuses "1" and "-1" both set the collected flag and differ only in toast text;
				// any other status leaves the flag unchanged.
				if ("1".equals(global.getStatus())) {
					MallStoreDetailActivity.setCollected(activity,true);
					Toast.makeText(MallStoreDetailActivity.getHostActivity(activity), "收藏成功", Toast.LENGTH_SHORT).show();
				} else if ("-1".equals(global.getStatus())) {
					MallStoreDetailActivity.setCollected(activity,true);
					Toast.makeText(MallStoreDetailActivity.getHostActivity(activity), "店铺已收藏", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MallStoreDetailActivity.getHostActivity(activity), "" + global.getError(), Toast.LENGTH_SHORT).show();
				}
			}
			// A null response ends here with the loading bar hidden and no message shown.
			break;
		}
	}
}
