package unnamed;

import com.fenvero.microearn.activity.mall.MallMasterFragment;

/**
 * Advances the banner one page, wrapping around, then signals the UI handler to show it.
 */
public class MallMasterRotateTask implements Runnable
{
    final MallMasterFragment fragment;
    
    private MallMasterRotateTask(MallMasterFragment fragment)
    {
    	this.fragment = fragment;
    }

    // The second argument is not used.
    public MallMasterRotateTask(MallMasterFragment fragment, MallMasterPagerHandler unused)
    {
    	this(fragment);
    }
    
	@Override
	public void run()
	{
        // Locks on the view pager so the index update is serialized with other code holding that
        // lock.
        synchronized (MallMasterFragment.getViewPager(fragment))
        {
            // Example: 3 URLs at index 2 wrap to 0. Until the banner has at least one URL the tick
            // is skipped, since a throw here would stop the schedule for good.
            if (MallMasterFragment.getImageUrls(fragment) == null || MallMasterFragment.getImageUrls(fragment).length == 0)
                return;
            MallMasterFragment.setPageIndex(fragment, (MallMasterFragment.getPageIndex(fragment) + 1) % MallMasterFragment.getImageUrls(fragment).length);
            MallMasterFragment.getUiHandler(fragment).obtainMessage().sendToTarget();
        }
	}
}
