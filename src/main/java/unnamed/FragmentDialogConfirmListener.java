/*
 * Confirm-button handler for the member page dialog. It runs the fragment's logout routine and
 * then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.MemberFragment;

/**
 * Fragment页面的对话框“确认”点击事件
 * 
 */
public class FragmentDialogConfirmListener implements android.content.DialogInterface.OnClickListener {
	final MemberFragment fragment;

	public FragmentDialogConfirmListener(MemberFragment memberFragment) {
		super();
		this.fragment = memberFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MemberFragment.logoutFor(fragment);
		dialog.dismiss();
	}
}
