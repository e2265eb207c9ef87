/*
 * Applies results for the category fragment on the handler's thread, hiding the progress bar for
 * every message. Message 100 carries the nearby shop list: the shops are stored, the first becomes
 * the near shop, the thread from createLocationThread is started and location updates stop.
 * Message 101 carries the franchisee whose sub-list becomes the categories, their icon URLs and
 * the displayed grid.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallCommodityCategoryFirstFragment;
import com.fenvero.microearn.entity.Franchisee;
import com.fenvero.microearn.entity.NearShop;
import com.fenvero.microearn.entity.NearShopListBean;

public class CategoryHandler extends Handler {
	final MallCommodityCategoryFirstFragment fragment;

	public CategoryHandler(MallCommodityCategoryFirstFragment fragment) {
		super();
		this.fragment=fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MallCommodityCategoryFirstFragment.getProgressBar(fragment).setVisibility(View.GONE);
		switch (msg.what) {
		case 100:
			NearShopListBean shopList = (NearShopListBean) msg.obj;
			if(shopList != null){
				MallCommodityCategoryFirstFragment.setFranchisees(fragment, shopList.getList());
				// Only a non-null list starts the thread and stops the location client; an empty
				// list still does this but leaves the near shop unset.
				if(MallCommodityCategoryFirstFragment.getFranchisees(fragment) != null){
					if(MallCommodityCategoryFirstFragment.getFranchisees(fragment).size() > 0){
						MallCommodityCategoryFirstFragment.setNearShop(fragment, (NearShop) shopList.getList().get(0));
					}
					fragment.createLocationThread().start();
					MallCommodityCategoryFirstFragment.getLocationClient(fragment).unRegisterLocationListener(MallCommodityCategoryFirstFragment.getLocationListener(fragment));
					MallCommodityCategoryFirstFragment.getLocationClient(fragment).stop();
				}
			}else{
				// A null result shows a "failed to get information" toast instead.
				Toast.makeText(fragment.getActivity(), "获取信息失败",
						Toast.LENGTH_LONG).show();
			}
			break;
		case 101:
			Franchisee chinese = (Franchisee) msg.obj;
			if (chinese != null) {
				MallCommodityCategoryFirstFragment.setCategories(fragment, chinese.getGetSubList());
				MallCommodityCategoryFirstFragment.setIconUrls(fragment, MallCommodityCategoryFirstFragment.collectIconUrls(fragment, MallCommodityCategoryFirstFragment.getCategories(fragment)));
				MallCommodityCategoryFirstFragment.displayCategories(fragment, MallCommodityCategoryFirstFragment.getCategories(fragment));
			}
			break;
		default:
			break;
		}
	}
}
