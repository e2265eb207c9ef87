/*
 * Dialog OK handler: it dismisses the dialog and then finishes the activity through
 * finishWithSuccess. MemberRegisterFillCancelListener does the same on cancel, so both exits
 * behave alike.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.MemberRegisterFillActivity;

public class MemberRegisterFillOkListener
	implements android.content.DialogInterface.OnClickListener
{
	final MemberRegisterFillActivity activity;
	
	public MemberRegisterFillOkListener(MemberRegisterFillActivity memberregisterfillactivity)
	{
		super();
		activity = memberregisterfillactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		MemberRegisterFillActivity.finishWithSuccess(activity);
	}
}
