/*
 * Runs APK downloads in the background, one DownloadThread per start request, each with its own
 * progress notification. onStartCommand builds the notification, registers the thread in the
 * static downloadTasks map keyed by URL, and starts it. Threads report back through
 * sendDownloadMessage, which posts a DownloadMessage to the DownloadHandler, and
 * updateNotification redraws the bar. A connectivity receiver stays registered from onCreate to
 * onDestroy, and onDestroy deletes the files of every task still in the map. The public static
 * methods expose private fields to code outside the class.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.fenvero.microearn.R;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.DownloadHandler;
import unnamed.DownloadMessage;
import unnamed.DownloadThread;
import unnamed.NetworkChangeReceiver;

public class AppDownLoadService extends Service {
	private String						simpleName			= getClass().getSimpleName();

	/*********************** 更新任务队列 ***********************/
	public static Map					downloadTasks		= new HashMap();

	/*********************** 下载任务编号 ***********************/
	public int							taskIndex			= 1;

	/*********************** 通知管理器 ***********************/
	private NotificationManager			nm;

	/*********************** 连接对象 ***********************/
	private ConnectivityManager			connectivityManager;

	/**
	 * Set from outside through setNetworkInfo; nothing in this class assigns it directly.
	 */
	private NetworkInfo					info;

	/*********************** 消息类 ***********************/
	private DownloadMessage				dm;

	/*********************** 系统广播 ***********************/
	// 网络变化监听
	private BroadcastReceiver			connectivityReceiver	= new NetworkChangeReceiver(this);

	/*********************** 管理下载的句柄 ***********************/
	private Handler						handler					= new DownloadHandler(this);

	/**
	 * Points the tap action at this task, writes the iconurl argument into the title view, and
	 * writes the percentage into the text and the bar. It then reposts under id j, which replaces
	 * the existing notification instead of adding one. Example: progress 37 shows "当前进度：37% " and
	 * a bar at 37 of 100.
	 */
	private Notification updateNotification(Notification n, int progress, int j, String appName,
			String iconurl) {
		// 设置 Notification 的点击 Intent
		n.contentIntent = createTaskIntent(j, appName);
		// 更新进度条
		RemoteViews rv = n.contentView;
		rv.setTextViewText(R.id.n_title, iconurl);
		rv.setTextViewText(R.id.n_text, "当前进度：" + progress + "% ");
		rv.setProgressBar(R.id.n_progress, 100, progress, false);
		n.contentView = rv;

		nm.notify(j, n);
		return n;
	}

	public static Notification updateNotification(AppDownLoadService service, Notification n, int progress, int j,
			String appName, String iconurl) {
		return service.updateNotification(n, progress, j, appName, iconurl);
	}

	private PendingIntent createTaskIntent(int j, String appName) {
		PendingIntent pi;
		Intent intent = new Intent(getApplicationContext(), this.getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("url", appName);
		Bundle bundle = new Bundle();
		bundle.putInt("flag", j);
		intent.putExtras(bundle);
		pi = PendingIntent.getActivity(getApplicationContext(), j, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		return pi;
	}

	public static ConnectivityManager setConnectivityManager(AppDownLoadService service,
			ConnectivityManager connectivityManager) {
		service.connectivityManager = connectivityManager;
		return connectivityManager;
	}

	public static NetworkInfo setNetworkInfo(AppDownLoadService service, NetworkInfo info) {
		service.info = info;
		return info;
	}

	public static String getSimpleName(AppDownLoadService service) {
		return service.simpleName;
	}

	/**
	 * 发送消息给 Handler
	 */
	private void sendDownloadMessage(int id, int percent, String taskId, Notification notification,
			int notificationId, Uri fileUri, String fileName, boolean success, String url) {
		// Each call builds a new Message and DownloadMessage, with arg1 always 0. The dm field
		// keeps only the latest one.
		Message m = new Message();
		m.what = id;
		m.arg1 = 0;
		dm = new DownloadMessage(this);
		dm.progress = percent;
		dm.taskId = taskId;
		dm.notificationId = notificationId;
		dm.notification = notification;
		dm.fileUri = fileUri;
		dm.fileName = fileName;
		dm.completed = success;
		dm.url = url;
		m.obj = dm;
		handler.sendMessage(m);
	}

	public static void sendDownloadMessage(AppDownLoadService service, int id, int percent, String taskId,
			Notification notification, int notificationId, Uri fileUri, String fileName, boolean success,
			String url) {
		service.sendDownloadMessage(id, percent, taskId, notification, notificationId, fileUri, fileName, success,
				url);
	}

	public static NotificationManager getNotificationManager(AppDownLoadService service) {
		return service.nm;
	}

	public static ConnectivityManager getConnectivityManager(AppDownLoadService service) {
		return service.connectivityManager;
	}

	public static NetworkInfo getNetworkInfo(AppDownLoadService service) {
		return service.info;
	}

	public static Handler getHandler(AppDownLoadService service) {
		return service.handler;
	}

	/** 取得临时文件名 */
	public String getFileName(String fileName) {
		return fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length()).toLowerCase();
	}

	/** 取消所有的更新 */
	public void cancelAllDownloads() {
		if (downloadTasks != null) {
			// 取消正在进行中的任务
			Set set = downloadTasks.keySet();
			// Removing through the iterator lets entries leave the map during the loop without a
			// ConcurrentModificationException.
			for (Iterator iterator = set.iterator(); iterator.hasNext();) {
				Object key = iterator.next();
				DownloadThread entry = (DownloadThread) downloadTasks.get(key);
				// Each file is found by running the task's URL through getFileName inside
				// AppUtils.getDownloadDir().
				File f = new File(AppUtils.getDownloadDir(), getFileName(entry.getUrl()));
				AppUtils.deleteFile(f.getPath());
				iterator.remove();
			}
		}
	}

	/** 安装apk程序 */
	public void installApk(Uri fileUri) {
		Intent installApk = new Intent(Intent.ACTION_VIEW);
		installApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installApk.setDataAndType(fileUri, "application/vnd.android.package-archive");
		// 启动安装检查服务
		startService(new Intent(this, CheckAppIsInstalledService.class));
		startActivity(installApk);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, mFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering balances the registerReceiver call in onCreate. The cleanup then deletes
		// the files of downloads still listed in the map.
		unregisterReceiver(connectivityReceiver);
		cancelAllDownloads();
	}

	@Override
	@SuppressLint("NewApi")
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		String appName = intent.getStringExtra("url");
		String appname = intent.getStringExtra("appname");
		intent.getStringExtra("iconurl");

		Intent notificationIntent = new Intent(getApplicationContext(), this.getClass());
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.putExtra("url", appName);
		Bundle bundle = new Bundle();
		bundle.putInt("flag", taskIndex);
		notificationIntent.putExtras(bundle);

		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), taskIndex,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 下面的是 android.app.Notification 中的方法
		Notification n = new Notification(R.drawable.ic_launcher, "下载进度", System.currentTimeMillis());
		// The two flags are separate bits, so adding them equals OR-ing them. The notification
		// cannot be swiped away and shows as ongoing.
		n.flags = Notification.FLAG_NO_CLEAR + Notification.FLAG_ONGOING_EVENT;

		RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notification_version);
		rv.setTextViewText(R.id.n_title, "准备下载");
		rv.setTextViewText(R.id.n_text, "当前进度：0% ");
		rv.setProgressBar(R.id.n_progress, 100, 0, false);
		n.contentView = rv;
		n.contentIntent = contentIntent;

		// taskIndex++ hands the current number to this task and advances the counter for the next
		// start.
		DownloadThread task = new DownloadThread(this, n, appName, taskIndex++, appname);

		// 准备下载
		task.setDownloading(true);
		// The task is put in the map before it starts, so cancelAllDownloads can find it while it
		// runs.
		downloadTasks.put(appName, task);
		// 开始下载
		task.start();
		// If the process is killed, the system restarts the service and redelivers this Intent,
		// which starts the download again.
		return START_REDELIVER_INTENT;
	}
}
