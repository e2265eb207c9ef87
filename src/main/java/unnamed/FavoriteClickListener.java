/*
 * Click handler for one row's star. It uses the fragment's canLoadMore flag as a busy lock: the
 * flag is closed on entry and reopened either at once, when no user id is stored and login opens,
 * or by CommodityListHandler when the favorite reply arrives. A favorite bean requests removal
 * with code 104, and any other bean requests adding with code 103.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.activity.mall.MallCommodityListFragment;
import com.fenvero.microearn.entity.CommodityListBean.CommodityBean;

class FavoriteClickListener implements View.OnClickListener {
	final CommodityListAdapter2 adapter;
	final CommodityBean bean;

	FavoriteClickListener(CommodityListAdapter2 adapter,CommodityBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (MallCommodityListFragment.isCanLoadMore(adapter.fragment)) {
			MallCommodityListFragment.setCanLoadMore(adapter.fragment, false);
			// The bean is stored before the request so the handler updates the one that was
			// tapped.
			MallCommodityListFragment.setCurrentBean(adapter.fragment, bean);
			if (TextUtils.isEmpty(AppUtils.getUserId(adapter.fragment.getActivity()))) {
				MallCommodityListFragment.setCanLoadMore(adapter.fragment, true);
				Toast.makeText(adapter.fragment.getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(adapter.fragment.getActivity(), MemberLoginActivity.class);
				adapter.fragment.startActivityForResult(intent, 100);
			} else if (bean.isFavorite()) {
				MallCommodityListFragment.invokeIdLoad(adapter.fragment, 104, bean.getId());
			} else {
				MallCommodityListFragment.invokeOidLoad(adapter.fragment, 103, bean.getId());
			}
		}
	}
}
