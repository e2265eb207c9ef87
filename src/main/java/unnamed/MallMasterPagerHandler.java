/*
 * Moves the fragment's ViewPager to its stored page index on any message, whatever its code, so
 * page changes run on this handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.activity.mall.MallMasterFragment;

public class MallMasterPagerHandler extends Handler
{
	final MallMasterFragment fragment;
	
	public MallMasterPagerHandler(MallMasterFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		MallMasterFragment.getViewPager(fragment).setCurrentItem(MallMasterFragment.getPageIndex(fragment));
	}
}
