/*
 * A plain carrier that a download thread fills and posts as Message.obj, which DownloadHandler
 * reads for taskId, progress, notificationId, url, fileName and fileUri.
 */
package unnamed;

import android.app.Notification;
import android.net.Uri;

import com.fenvero.microearn.services.AppDownLoadService;

public class DownloadMessage {
	
	public String taskId;
	public int progress;
	public int notificationId;
	public String url;
	public String fileName;
	public boolean completed;
	public Uri fileUri;
	public DownloadMessage(AppDownLoadService service) {
		this.service = service;
	}
	public Notification notification;
	final AppDownLoadService service;
	
}
