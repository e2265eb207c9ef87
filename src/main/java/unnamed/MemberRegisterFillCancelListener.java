/*
 * When the dialog is cancelled, for example with the back key, it dismisses the dialog and calls
 * finishWithSuccess, just as MemberRegisterFillOkListener does on its button. Either way out
 * therefore ends the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.MemberRegisterFillActivity;

public class MemberRegisterFillCancelListener implements android.content.DialogInterface.OnCancelListener
{
	final MemberRegisterFillActivity activity;
	
	public MemberRegisterFillCancelListener(MemberRegisterFillActivity memberregisterfillactivity)
	{
		super();
		activity = memberregisterfillactivity;
	}

	public void onCancel(DialogInterface dialoginterface)
	{
		dialoginterface.dismiss();
		MemberRegisterFillActivity.finishWithSuccess(activity);
	}
}
