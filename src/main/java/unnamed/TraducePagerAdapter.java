/*
 * Pages a fixed list of prebuilt views for the guide's ViewPager. Each page's key is the view
 * itself, added to or removed from the container by position, which is why isViewFromObject
 * compares by identity.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallTraduceActivity;

import java.util.List;

public class TraducePagerAdapter extends PagerAdapter {
	private final MallTraduceActivity activity;
	
	private List pages;
	
	public TraducePagerAdapter(MallTraduceActivity activity, List pages){
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public int getCount() {
		// A null list gives no pages.
		return pages == null ? 0 : pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
