/*
 * Feeds the fragment's banner ViewPager. Each page inflates an image layout and loads
 * imageUrls[position] through the fragment's image loader with its display options. Clicking the
 * image opens the tag of the matching entry in images. The page count comes from imageUrls alone,
 * so images must hold a FirstPageImags.ImageInfo at every index below that length. No page state
 * is saved or restored.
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
import com.fenvero.microearn.activity.mall.MallMasterFragment;
import com.fenvero.microearn.entity.FirstPageImags;

import java.util.List;

public class MallMasterImagePagerAdapter extends PagerAdapter
{
	final MallMasterFragment fragment;
	/**
	 * Runs parallel to imageUrls: entry i supplies the click tag for URL i.
	 */
	private List images;
    private String[] imageUrls;

    private LayoutInflater inflater;

    public MallMasterImagePagerAdapter(MallMasterFragment fragment, Context context, List images, String[] imageUrls)
    {
    	this.fragment = fragment;
        this.images = images;
    	this.imageUrls = imageUrls;

        // Fetched once from the constructor's context and reused for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position)
    {
        // Inflated with attachToRoot false; the view is added to the pager by hand below, at index
        // 0.
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        
        final String tag = ((FirstPageImags.ImageInfo) images.get(position)).getTag();
        
        imageView.setOnClickListener(new MallMasterImageClickListener(this, tag));

        // Each page gets its own loading listener bound to its own spinner, so spinners of
        // different pages don't interfere.
        MallMasterFragment.getImageLoader(fragment).displayImage(imageUrls[position], imageView, MallMasterFragment.getDisplayOptions(fragment), new MallMasterImageLoadingListener(this, spinner));

        ((ViewPager) view).addView(imageLayout, 0);
        // The page view itself is the key object, which isViewFromObject compares with equals.
        return imageLayout;
    }

	@Override
    public void restoreState(Parcelable state, ClassLoader loader) {}

    @Override
    public Parcelable saveState() {
        // Null means the pager keeps no adapter state across recreation.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
