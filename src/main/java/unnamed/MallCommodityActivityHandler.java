/*
 * Dispatches the results of the commodity screen's background requests by message code. Code 200
 * brings the commodity detail, which fills the photos, the SKU and spec data and the name, sales
 * and grade text. Codes 201 to 204 carry agent replies that lead to buying, adding to the cart or
 * handling agents. Codes 103 and 104 carry replies for adding and removing a favorite. Every
 * handled code hides the loading bar first, and both favorite codes re-enable the favorite button
 * whatever the outcome.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;
import com.fenvero.microearn.entity.mall.AgentWithGlobal;

public class MallCommodityActivityHandler extends Handler {
	final MallCommodityActivity activity;

	public MallCommodityActivityHandler(MallCommodityActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 200:
			MallCommodityActivity.getLoadingBar(activity).setVisibility(View.GONE);
			MallCommodityActivity.setDetailBean(activity, (CommodityDetailBean) message.obj);
			// The detail is used only when the bean exists, its status is "1" and it holds a
			// detail; otherwise a "no data" toast shows, though the bean is still stored.
			if (MallCommodityActivity.getDetailBean(activity) != null
					&& "1".equals(MallCommodityActivity.getDetailBean(activity).getStatus())
					&& MallCommodityActivity.getDetailBean(activity).getDetail() != null) {
				MallCommodityActivity.setDetail(activity, MallCommodityActivity.getDetailBean(activity).getDetail());
				
				MallCommodityActivity.callPopulatePhotos(activity, MallCommodityActivity.getDetail(activity));
				MallCommodityActivity.callParseSkuAndSpecs(activity, MallCommodityActivity.getDetailBean(activity));
				MallCommodityActivity.callRefreshPhotos(activity);

				MallCommodityActivity.getNameView(activity).setText(
						MallCommodityActivity.getDetail(activity).getName());
				MallCommodityActivity.getSalesView(activity).setText(MallCommodityActivity.getDetail(activity).getSells());
				MallCommodityActivity.getGradeView(activity).setText(
						MallCommodityActivity.getDetail(activity).getGrade());

				// SKU choices render only when the spec and SKU lists are both non-empty; if
				// either is null or empty, a toast says the product has no attributes.
				if (MallCommodityActivity.getSpescList(activity) != null
						&& MallCommodityActivity.getSpescList(activity).size() > 0
						&& MallCommodityActivity.getSkuList(activity) != null
						&& MallCommodityActivity.getSkuList(activity).size() > 0) {
					MallCommodityActivity.callRenderSkuShow(activity);
				} else {
					Toast.makeText(activity,
							"该产品未添加属性", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity,
						"无数据", Toast.LENGTH_SHORT).show();
			}
			break;
		// Cases 201 and 202 share the agent check. Buy-now or add-to-cart runs only when
		// callHandleAgentMessage returns true.
		case 201:
			MallCommodityActivity.getLoadingBar(activity).setVisibility(View.GONE);
			if (MallCommodityActivity.callHandleAgentMessage(activity, message)) {
				MallCommodityActivity.callBuyNow(activity);
			}
			break;
		case 202:
			MallCommodityActivity.getLoadingBar(activity).setVisibility(View.GONE);
			if (MallCommodityActivity.callHandleAgentMessage(activity, message)) {
				MallCommodityActivity.callAddToCart(activity);
			}
			break;
		case 203:
			MallCommodityActivity.getLoadingBar(activity).setVisibility(View.GONE);
			// The agent reply is passed on as received, even when it is null.
			AgentWithGlobal agent = (AgentWithGlobal) message.obj;
			MallCommodityActivity.callHandleAgent(activity, agent);
			break;
		case 204:
			MallCommodityActivity.getLoadingBar(activity).setVisibility(View.GONE);
			AgentListWithGlobal agentList = (AgentListWithGlobal) message.obj;
			MallCommodityActivity.callHandleAgentList(activity, agentList);
			break;
		case 103:
			MallCommodityActivity.getLoadingBar(activity).setVisibility(View.GONE);
			ResponseGlobal favResponse = (ResponseGlobal) message.obj;
			// A null reply shows no toast but still re-enables the button below.
			if (favResponse != null) {
				if ("1".equals(favResponse.getStatus())) {
					MallCommodityActivity.setFavorited(activity, true);
					MallCommodityActivity.getFavoriteIcon(activity).setImageResource(
							R.drawable.star_orang);
					Toast.makeText(MallCommodityActivity.getActivity(activity), "收藏成功", Toast.LENGTH_SHORT).show();
				} else if ("-1".equals(favResponse.getStatus())) {
					MallCommodityActivity.setFavorited(activity, true);
					MallCommodityActivity.getFavoriteIcon(activity).setImageResource(
							R.drawable.star_orang);
					Toast.makeText(MallCommodityActivity.getActivity(activity), "商品已收藏", Toast.LENGTH_SHORT).show();
				} else {
					// Any other status leaves the favorite flag and icon unchanged and shows the
					// server's error.
					Toast.makeText(MallCommodityActivity.getActivity(activity), "操作失败!" + favResponse.getError(), Toast.LENGTH_SHORT).show();
				}
			}
			// The button is re-enabled on every outcome, including a null reply, so it does not
			// stay disabled after a request.
			MallCommodityActivity.setFavoriteClickable(activity, true);
			break;
		case 104:
			MallCommodityActivity.getLoadingBar(activity).setVisibility(View.GONE);
			// Only a success reply counts as a removal; any other status shows the server's error.
			ResponseGlobal delResponse = (ResponseGlobal) message.obj;
			if (delResponse != null) {
				if ("1".equals(delResponse.getStatus())) {
					MallCommodityActivity.setFavorited(activity, false);
					MallCommodityActivity.getFavoriteIcon(activity).setImageResource(
							R.drawable.star_grey);
					Toast.makeText(MallCommodityActivity.getActivity(activity), "取消收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					// Appending "" turns a null error into the text "null" rather than passing
					// null to the toast.
					Toast.makeText(MallCommodityActivity.getActivity(activity), delResponse.getError() + "", Toast.LENGTH_SHORT).show();
				}
			}
			MallCommodityActivity.setFavoriteClickable(activity, true);
			break;
		default:
			break;
		}
	}
}
