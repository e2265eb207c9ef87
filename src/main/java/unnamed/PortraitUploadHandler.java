/*
 * Main-thread handler for the portrait chooser, and every branch first hides the progress bar.
 * Codes 1 and 2 both pass a portrait list reply to the same method, code 3 passes a submit reply,
 * and code 4 handles a file upload reply.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallHeadPicChoose;
import com.fenvero.microearn.entity.FileUpload;
import com.fenvero.microearn.entity.MemberPortrait;
import com.fenvero.microearn.entity.MemberPortraitListWithGlobal;
import com.fenvero.microearn.entity.ResponseGlobal;

public class PortraitUploadHandler extends Handler {
	final MallHeadPicChoose activity;
	
	public PortraitUploadHandler(MallHeadPicChoose activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			MallHeadPicChoose.getProgressBar(activity).setVisibility(View.GONE);
			MemberPortraitListWithGlobal response = (MemberPortraitListWithGlobal)message.obj;
			MallHeadPicChoose.handlePortraitsResponse(activity, response);
			break;
		case 2:
			MallHeadPicChoose.getProgressBar(activity).setVisibility(View.GONE);
			MemberPortraitListWithGlobal response2 = (MemberPortraitListWithGlobal)message.obj;
			MallHeadPicChoose.handlePortraitsResponse(activity, response2);
			break;
		case 3:
			MallHeadPicChoose.getProgressBar(activity).setVisibility(View.GONE);
			ResponseGlobal response3 = (ResponseGlobal)message.obj;
			MallHeadPicChoose.handleSubmitResponse(activity, response3);
			break;
		case 4:
			MallHeadPicChoose.getProgressBar(activity).setVisibility(View.GONE);
			FileUpload response4 = (FileUpload)message.obj;
			// An upload counts as done only when the reply is non-null and its status is "1". Its
			// URL then becomes the path of a new custom portrait added to the list, and the
			// adapter is refreshed so the new cell appears.
			if (response4 != null && "1".equals(response4.getStatus()))  {
				MemberPortrait portrait = new MemberPortrait();
				portrait.setPath(response4.getUrl());
				MallHeadPicChoose.getCustomPortraits(activity).add(portrait);
				MallHeadPicChoose.getCustomAdapter(activity).notifyDataSetChanged();
			}
			else
				MallHeadPicChoose.handleDataPath(activity, response4 != null ? response4.getError() : null);
			break;
		}
	}
}
