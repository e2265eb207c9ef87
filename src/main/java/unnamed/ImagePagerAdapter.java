/*
 * Supplies commodity photo pages to a pager from a list of URL strings. Each page inflates a
 * layout holding an image and a spinner, starts an asynchronous load through the activity's image
 * loader with its display options, and is added to the pager; destroying a page removes that same
 * view. No state is saved or restored.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityActivity;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	private List images;
	private LayoutInflater inflater;
	final MallCommodityActivity activity;
	public ImagePagerAdapter(MallCommodityActivity activity,List url) {
		super();
		this.activity=activity;
		this.images = url;
		inflater = (LayoutInflater) MallCommodityActivity.getActivity(activity).getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null list yields zero pages, so instantiateItem is never asked to read it.
		return images == null ? 0 : images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
				false);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.loading);

		String url=(String) images.get(position);
		// The listener shows this page's own spinner until this load finishes or fails.
		activity.imageLoader.displayImage((String)images.get(position), imageView, MallCommodityActivity.getImageOptions(activity),
				new ImageLoadingProgressListener(this,spinner));

		imageView.setOnClickListener(new PagerImageClickListener(this));

		((ViewPager) view).addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key returned by instantiateItem, so equality matches a page
		// to its view.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
