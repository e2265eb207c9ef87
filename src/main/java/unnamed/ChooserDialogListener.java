/*
 * Dialog click listener that starts, for a result, the intent held by the ShareTarget at the
 * chosen index of the given list.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.mall.MallHeadPicChoose;

import java.util.ArrayList;

public class ChooserDialogListener implements DialogInterface.OnClickListener {
	final MallHeadPicChoose activity;
	final ArrayList list;
	
	public ChooserDialogListener(MallHeadPicChoose activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which index reads the list directly, so the list must be in the same order as the
		// dialog items; the result comes back to the activity under request code 2.
		activity.startActivityForResult(((ShareTarget) list.get(which)).intent, 2);
	}
}
