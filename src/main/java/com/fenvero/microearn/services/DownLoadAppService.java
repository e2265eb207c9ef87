/*
 * Downloads one app APK named by a serialized AppDetailEntity and tracks it in notification id 0.
 * onStart either installs a finished file (type "install") or checks the SD card, creates the
 * download folder and starts a LoadTask with this service as its listener. The task's callbacks
 * rewrite the shared Notification.Builder. On finish, the notification's tap starts this service
 * again with type "install", and ApkInstallReceiver removes the notification when an install
 * broadcast reports a result.
 */
package com.fenvero.microearn.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.AppDetailEntity;

import java.io.IOException;
import java.net.MalformedURLException;

import unnamed.AppLogger;
import unnamed.DownloadListener;
import unnamed.DownloadUtils;
import unnamed.LoadTask;

public class DownLoadAppService extends Service implements DownloadListener {

	private Notification					notification;

	/**
	 * Built once in onCreate and reused by every callback, so the title, icons and earlier
	 * settings carry over between updates.
	 */
	private Notification.Builder			notificationBuilder;

	NotificationManager						notificationManager;

	private LoadTask							downloadTask;

	private ApkInstallReceiver				installReceiver;

	String									defaultText	= "";

	@SuppressLint("NewApi")
	@Override
	public void onProgress(LoadTask downloadTask) {
		String downloadStatus = downloadTask.getSpeed() + "kbps | "
				+ DownloadUtils.formatSize(downloadTask.getDownloadedSize()) + " / "
				+ DownloadUtils.formatSize(downloadTask.getTotalSize());
		// The cast truncates, so 99.7 percent shows as 99.
		int progress = (int) downloadTask.getPercent(); // 当前异步任务的进度，是百分比形式
		downloadStatus += "  " + progress + "%";

		notificationBuilder.setContentText(downloadStatus);
		notificationBuilder.setProgress(100, progress, false);

		notification = notificationBuilder.getNotification();
		notificationManager.notify(0, notification);
	}

	@SuppressLint("NewApi")
	@Override
	public void onError(LoadTask downloadTask, Throwable e) {
		// e may be null. In that case the toast is skipped and the ticker falls back to an empty
		// message.
		if (e != null) {
			Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		notificationBuilder.setContentText("下载失败！");
		notificationBuilder.setAutoCancel(true);
		notification = notificationBuilder.getNotification();
		notification.tickerText = "下载出错: " + (e != null ? e.getMessage() : "");
		notificationManager.notify(0, notification);
	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish(LoadTask downloadTask) {
		Intent intent = new Intent(this, getClass());
		intent.putExtra("type", "install");
		intent.putExtra("url", downloadTask.getUrl());

		// Request code 0 with FLAG_UPDATE_CURRENT means a later finish overwrites the url extra on
		// the same PendingIntent, so the tap installs the most recent download.
		PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentText("下载完成，点击安装");
		notification = notificationBuilder.getNotification();
		notification.tickerText = "下载完成，点击安装";
		// Assigning flags replaces any earlier ones and leaves only ongoing. The notification
		// stays until the install path cancels it.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		notification.contentIntent = pendingIntent;
		notificationManager.notify(0, notification);
	}

	@Override
	public void onCancel(LoadTask downloadTask) {

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();
		notificationBuilder = new Notification.Builder(this);
		notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
		notificationBuilder.setWhen(System.currentTimeMillis());
		notificationBuilder.setContentTitle("文件下载中");
		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		notificationBuilder.setLargeIcon(icon);
		notification = notificationBuilder.getNotification();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		installReceiver = new ApkInstallReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.INSTALL_PACKAGE");
		registerReceiver(installReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(installReceiver);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		if (intent != null) {
			// The tap set up in onFinish lands here. The install runs and the notification is
			// cleared without a new download starting.
			if ("install".equals(intent.getStringExtra("type"))) {
				DownloadUtils.installApk(this, intent.getStringExtra("url"));
				notificationManager.cancel(0);
				return;
			}
			Bundle bundle = intent.getExtras();
			AppDetailEntity entity = (AppDetailEntity) bundle.getSerializable("entity");

			// 首先检查SD卡
			if (!DownloadUtils.hasSdCard()) {
				Toast.makeText(this, "未发现SD卡", Toast.LENGTH_LONG).show();
				return;
			}

			// 判断SD卡是否可读写
			if (!DownloadUtils.isSdCardWritable()) {
				Toast.makeText(this, "SD卡不能读写", Toast.LENGTH_LONG).show();
				return;
			}

			// A failure to create the folder is only logged; the download is still attempted.
			try {
				DownloadUtils.createDownloadDir();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// Any earlier downloadTask reference is overwritten, and all tasks share
				// notification id 0.
				downloadTask = new LoadTask(this, entity.getUrl(), DownloadUtils.downloadPath, this);
				downloadTask.execute();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 监听安装广播，安装完成后取消通知
	 */
	class ApkInstallReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.intent.action.INSTALL_PACKAGE")) {
				AppLogger.debug("UpdateService", "receiver broadcast = android.intent.action.INSTALL_PACKAGE");
				// Only a true RETURN_RESULT extra clears the notification; other broadcasts with
				// this action are ignored.
				boolean returnResult = intent.getBooleanExtra("android.intent.extra.RETURN_RESULT", false);
				if (returnResult) {
					notificationManager.cancel(0);
				}
			}
		}
	}
}
