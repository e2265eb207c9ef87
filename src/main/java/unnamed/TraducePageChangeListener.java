/*
 * Keeps the guide's page indicator dots in step with the ViewPager: selecting a page gives its dot
 * the appindextd background and every other dot appindex.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallTraduceActivity;

public class TraducePageChangeListener implements ViewPager.OnPageChangeListener {
	private final MallTraduceActivity activity;
	
	public TraducePageChangeListener(MallTraduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The loop runs over the page count, so the dots array must be at least that long; e.g.
		// selecting page 1 of 3 marks dot 1 and resets dots 0 and 2.
		for (int i = 0; i < MallTraduceActivity.getViews(activity).size(); i++) {
			MallTraduceActivity.getDots(activity)[position].setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.appindextd));
			if (position != i) {
				MallTraduceActivity.getDots(activity)[i].setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.appindex));
			}
		}
	}

}
