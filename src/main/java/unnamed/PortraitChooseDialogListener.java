/*
 * Handles the menu for a custom portrait row. Item 0 returns a portrait as the activity's OK
 * result and finishes the activity. Item 1 starts a download of the tapped custom portrait, using
 * its id.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenvero.microearn.activity.mall.MallHeadPicChoose;
import com.fenvero.microearn.entity.MemberPortrait;

import java.io.Serializable;

class PortraitChooseDialogListener implements DialogInterface.OnClickListener {
	final PortraitItemClickListener listener;
	final int position;
	
	PortraitChooseDialogListener(PortraitItemClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
		case 0:
			Intent intent = new Intent();
	        // This needs at least one system portrait, because get(0) throws on an empty list.
	        intent.putExtra("portrait", (Serializable) MallHeadPicChoose.getSystemPortraits(listener.activity).get(0));
	        listener.activity.setResult(Activity.RESULT_OK, intent);
	        listener.activity.finish();
			break;
		case 1:
			MallHeadPicChoose.invokeStartDownload(listener.activity,
					((MemberPortrait) MallHeadPicChoose.getCustomPortraits(listener.activity).get(position)).getId()); break;
		}
	}
}
