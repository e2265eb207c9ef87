/*
 * Handles the add-photo menu: it closes the dialog, then item 0 starts the camera and item 1 the
 * gallery, while any other index only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvero.microearn.activity.mall.MallHeadPicChoose;

class PhotoAddDialogListener implements DialogInterface.OnClickListener {
	final PortraitItemClickListener listener;
	
	PhotoAddDialogListener(PortraitItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
		case 0: MallHeadPicChoose.invokeStartCamera(listener.activity); break;
		case 1: MallHeadPicChoose.invokeStartGallery(listener.activity); break;
		}
	}
}
