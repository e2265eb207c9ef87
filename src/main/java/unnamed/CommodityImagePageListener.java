/*
 * Keeps the dot indicator of the commodity image pager in step with the selected page. On each
 * selection it resets every dot to the plain drawable, highlights the dot at the new position, and
 * hides the dot row when there is at most one dot. Scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.PhysicalCommodityDetailActivity;

public class CommodityImagePageListener implements ViewPager.OnPageChangeListener
{

    final PhysicalCommodityDetailActivity activity;

    public CommodityImagePageListener(PhysicalCommodityDetailActivity physicalcommoditydetailactivity)
    {
        activity = physicalcommoditydetailactivity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Every child of the dots layout is cast to ImageView, so the layout must hold only image
        // views.
        int dotsLength = PhysicalCommodityDetailActivity.getDotsLayout(activity).getChildCount();
        for (int i = 0; i < dotsLength; i++)
        {
            ((ImageView) PhysicalCommodityDetailActivity.getDotsLayout(activity).getChildAt(i)).setBackgroundResource(R.drawable.b);
        }
        // A position past the last dot leaves all dots plain instead of throwing; for example,
        // with 3 dots, position 3 highlights none.
        if (position < dotsLength)
        {
            ((ImageView) PhysicalCommodityDetailActivity.getDotsLayout(activity).getChildAt(position)).setBackgroundResource(R.drawable.b_s);
        }
        // With zero or one dot the row becomes INVISIBLE and keeps its layout space; with two or
        // more it is shown.
        if (dotsLength <= 1)
        {
            PhysicalCommodityDetailActivity.getDotsLayout(activity).setVisibility(View.INVISIBLE);
        } else
        {
            PhysicalCommodityDetailActivity.getDotsLayout(activity).setVisibility(View.VISIBLE);
        }
    }
}
