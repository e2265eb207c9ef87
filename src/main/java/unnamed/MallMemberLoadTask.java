/*
 * Runs the member request and keeps the member only when the reply status is "1". A failed reply
 * leaves member info from an earlier load in place, so code 0 is still posted and the older data
 * is shown.
 */
package unnamed;

import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MallMemberFragment;
import com.fenvero.microearn.entity.MemberWithGlobal;

/**
 * Loads the member info (request 225), then posts 0 when member info is held, otherwise 1.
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
		MemberWithGlobal result = BaseFragment.getRequestor().getMember(BaseFragment.buildRequestXml(""));
		if (result != null && "1".equals(result.getStatus()))
		{
			fragment.setMemberInfo(result.getMember());
		}
		if (fragment.getMemberInfo() != null)
		{
			fragment.getHandler().sendEmptyMessage(0);
		}
		else
		{
			fragment.getHandler().sendEmptyMessage(1);
		}
	}
}
