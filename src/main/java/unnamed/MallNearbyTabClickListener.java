/*
 * One click listener shared by the two tab buttons of MallNearbyFragment, switching on the clicked
 * view's id. The shop button shows pager page 0 and the map button page 1; any other id does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallNearbyFragment;

public class MallNearbyTabClickListener implements View.OnClickListener
{
	final MallNearbyFragment fragment;
	
	public MallNearbyTabClickListener(MallNearbyFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.shopBtn:
                MallNearbyFragment.getViewPager(fragment).setCurrentItem(0);
                break;

            case R.id.btnMap:
                MallNearbyFragment.getViewPager(fragment).setCurrentItem(1);
                break;
        }
	}
}
