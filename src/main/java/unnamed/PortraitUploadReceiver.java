/*
 * Upload service receiver that forwards the progress, response and error callbacks for each upload
 * key directly to the portrait chooser activity's static handlers, adding no logic of its own.
 */
package unnamed;

import com.fenvero.microearn.activity.mall.MallHeadPicChoose;
import com.fenvero.microearn.form.fileupload.AbstractUploadServiceReceiver;

public class PortraitUploadReceiver extends AbstractUploadServiceReceiver {
	final MallHeadPicChoose activity;
	
	public PortraitUploadReceiver(MallHeadPicChoose activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUploadProgress(String key, int progress) {
		MallHeadPicChoose.invokeOnProgress(activity, key, progress);
	}

	@Override
	public void onUploadResponse(String key, int code, String id, String message) {
		MallHeadPicChoose.handleUploadResponse(activity, key, code, id, message);
	}

	@Override
	public void onUploadError(String key, Exception e) {
		MallHeadPicChoose.handleUploadError(activity, key, e);
	}
}
