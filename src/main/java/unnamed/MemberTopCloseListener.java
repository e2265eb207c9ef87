/*
 * Click handler that finishes the activity hosting the fragment, closing the whole screen rather
 * than only the fragment.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.MemberTopFragment;

public class MemberTopCloseListener implements android.view.View.OnClickListener
{
	final MemberTopFragment fragment;
	
	public MemberTopCloseListener(MemberTopFragment memberfragment)
	{
		super();
		fragment = memberfragment;
	}

	@Override
	public void onClick(View view)
	{
		MemberTopFragment.getHostActivity(fragment).finish();
	}
}
