package unnamed;

import com.fenvero.microearn.activity.mall.MallMemberFragment;

/**
 * Loads nothing itself. It posts 0 when member info is already cached, otherwise 1.
 */
public class MallMemberLoadTask implements Runnable
{
	final MallMemberFragment fragment;
	
	public MallMemberLoadTask(MallMemberFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		if (MallMemberFragment.getMemberInfo(fragment) != null)
		{
			MallMemberFragment.getHandler(fragment).sendEmptyMessage(0);
		}
		else
		{
			MallMemberFragment.getHandler(fragment).sendEmptyMessage(1);
		}
	}
}
