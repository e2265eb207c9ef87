/*
 * Turns messages from download threads into service actions on this handler's thread. msg.what 1
 * reports progress, 2 reports completion and -1 reports an abort, and each case reads the
 * DownloadMessage carried in msg.obj. A progress message rebroadcasts the percentage and refreshes
 * the task's notification until it reaches 99. A completion message installs the file once and
 * stops the service, and an abort clears every task and deletes the partial file. The static
 * AppDownLoadService.downloadTasks map, keyed by taskId, is the state shared with the service and
 * the download threads.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.services.AppDownLoadService;

import java.io.File;

public class DownloadHandler extends Handler {
	public DownloadHandler(final AppDownLoadService service) {
		this.service = service;
	}
	/**
	 * The service whose broadcasts, notifications, install and stopSelf are driven from here.
	 */
	final AppDownLoadService service;
	@Override
	public void handleMessage(Message msg) {
		// Every case reads fields of this object, so senders must put a DownloadMessage in obj for
		// what 1, 2 and -1.
		DownloadMessage downloadMessage = (DownloadMessage)msg.obj;
		// If this thread is interrupted, no case runs and the message only reaches
		// super.handleMessage.
		if(!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
				// download finished
				case 2: {
					if(AppDownLoadService.downloadTasks.containsKey(downloadMessage.taskId)) {
						DownloadThread downloadThread = (DownloadThread)AppDownLoadService.downloadTasks.get(downloadMessage.taskId);
						// forced makes installation happen once per thread: the first completion
						// installs and sets it, so a repeated completion for the same task only
						// removes the entry.
						if(downloadThread!=null && !downloadThread.forced) {
							service.installApk(downloadMessage.fileUri);
							downloadThread.setForced(true);
							service.stopSelf();
						}
					}
					// Runs whether or not installation happened, so a completed task never stays
					// in the map.
					AppDownLoadService.downloadTasks.remove(downloadMessage.taskId);
					// Drops every queued what-2 message, not only those for this task.
					removeMessages(2);
					break;
				}
				// progress update
				case 1: {
					Intent receiver = new Intent();
					receiver.setAction("android.basic.notification.click.downloading");
					receiver.putExtra("downloadProgress", downloadMessage.progress);
					service.sendBroadcast(receiver);
					Log.v(AppDownLoadService.getSimpleName(service), "当前进度:"+downloadMessage.progress);
					// 99 counts as done: progress 99 cancels the notification and broadcasts
					// download-over, while 98 still goes through updateNotification below.
					if(downloadMessage.progress>=99) {
						AppDownLoadService.getNotificationManager(service).cancel(downloadMessage.notificationId);
						Intent want = new Intent();
						want.setAction("android.basic.notification.click.downloadover");
						service.sendBroadcast(want);
						removeMessages(1);
					}else {
						if(AppDownLoadService.downloadTasks.containsKey(downloadMessage.taskId)) {
							DownloadThread asyncDownLoadTask = (DownloadThread)AppDownLoadService.downloadTasks.get(downloadMessage.taskId);
							Notification notification = asyncDownLoadTask.notification;
							Notification result = AppDownLoadService.updateNotification(service, notification, downloadMessage.progress, downloadMessage.notificationId, downloadMessage.taskId, downloadMessage.url);
							asyncDownLoadTask.notification = result;
							AppDownLoadService.downloadTasks.put(downloadMessage.taskId, asyncDownLoadTask);
						}
					}
					break;
				}
				// download aborted
				case -1: {
					Intent receiver = new Intent();
					receiver.setAction("android.basic.notification.click.cancel");
					Toast.makeText(MicroEarnApplication.getAppContext(), "下载异常终止", 1000).show();
					// Clears all tasks, not only the one that failed.
					if(AppDownLoadService.downloadTasks != null) {
						AppDownLoadService.downloadTasks.clear();
					}
					// fileName is joined to the download directory, so it must be a name relative
					// to that directory.
					String filePath = new File(AppUtils.getDownloadDir(), downloadMessage.fileName).getPath();
					AppUtils.deleteFile(filePath);
					service.sendBroadcast(receiver);
					removeMessages(-1);
					break;
				}
			}
		}
		// Reached for every message, including unknown what values.
		super.handleMessage(msg);
	}
}
