/*
 * Opens the ad's link in WebActivity under the "url" extra, with the fragment's activity as the
 * Intent context and the fragment starting it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.IncomeFragement;
import com.fenvero.microearn.activity.WebActivity;
import com.fenvero.microearn.entity.AdEntity;

/**
 * 点击广告图：在 WebActivity 打开广告链接。
 */
public class AdClickListener implements View.OnClickListener {
	final IncomeFragement fragment;
	final AdEntity ad;

	public AdClickListener(IncomeFragement fragment, AdEntity ad) {
		this.fragment = fragment;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
		intent.putExtra("url", ad.getLnk());
		fragment.startActivity(intent);
	}
}
