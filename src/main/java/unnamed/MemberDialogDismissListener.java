/*
 * Dialog button handler that only dismisses the dialog; it uses neither the fragment it keeps nor
 * the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.MemberFragment;

public class MemberDialogDismissListener
	implements android.content.DialogInterface.OnClickListener
{
	final MemberFragment fragment;
	public MemberDialogDismissListener(MemberFragment memberfragment)
	{
		super();
		fragment = memberfragment;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
