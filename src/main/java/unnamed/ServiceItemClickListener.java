/*
 * Opens the screen for a tapped service cell based on its grid position. Position 0 opens the
 * commodity category screen. Position 1 opens login only when no user id is stored, and does
 * nothing otherwise; any other position does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.activity.mall.MallCommodityCategoryMainActivity;

class ServiceItemClickListener implements View.OnClickListener {
	final ServiceGridAdapter adapter;
	private Activity activity;
	private int position;

	public ServiceItemClickListener(ServiceGridAdapter adapter, Activity activity, int position) {
		super();
		this.adapter = adapter;
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (position) {
		case 0:
			Intent intent = new Intent(activity, MallCommodityCategoryMainActivity.class);
			activity.startActivity(intent);
			break;
		case 1:
			// The user id is read through the adapter's fragment, while screens are started from
			// the activity passed in.
			String memberId = AppUtils.getUserId(adapter.fragment.getActivity());
			if (TextUtils.isEmpty(memberId)) {
				activity.startActivity(new Intent(activity, MemberLoginActivity.class));
			}
			break;
		}
	}
}
