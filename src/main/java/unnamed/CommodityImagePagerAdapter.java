/*
 * A pager adapter that shows commodity images from a list of URLs. Each page inflates an image
 * layout, starts loading its URL through the shared ImageLoader, and shows a spinner while it
 * loads. The inflated layout is returned as the page key and removed when the page is destroyed.
 * No pager state is saved or restored.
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
import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommodityImagePagerAdapter extends PagerAdapter
{

    final PhysicalCommodityDetailActivity activity;

    private Context context;

    /**
     * Entries are cast to String URLs, and a null list gives zero pages.
     */
    private List items;

    private LayoutInflater inflater;

    public CommodityImagePagerAdapter(PhysicalCommodityDetailActivity physicalcommoditydetailactivity, Context context, List items)
    {
        activity = physicalcommoditydetailactivity;
        this.context = context;
        this.items = items;
        // The inflater comes from the context passed in, not from the activity field.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The object removed here is the layout that instantiateItem returned, which the pager hands
     * back as the page key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container)
    {

    }

    @Override
    public int getCount()
    {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position)
    {
        // attachToRoot is false because the layout is added to the pager by hand below, at index
        // 0.
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        String imageUrl = (String) items.get(position);
        // Each page gets its own ImageProgressListener, which ties that page's spinner to its own
        // load.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, new ImageProgressListener(this, spinner));

        ((ViewPager) view).addView(imageLayout, 0);
        // Returning the layout makes it the key that isViewFromObject compares against with
        // equals.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {

    }

    @Override
    public Parcelable saveState()
    {
        // Returning null means the pager keeps no saved state for this adapter.
        return null;
    }

    @Override
    public void startUpdate(View container)
    {

    }
}
