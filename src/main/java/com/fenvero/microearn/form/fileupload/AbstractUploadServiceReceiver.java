/*
 * Turns upload-status broadcasts into three callbacks that subclasses implement. Call
 * registerUploadReceiver first and unregisterUploadReceiver later with the same activity;
 * Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
 * registered. onReceive reads the "status" extra and the upload id, then dispatches on the status.
 */
package com.fenvero.microearn.form.fileupload;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 文件上传接收者
 */
public abstract class AbstractUploadServiceReceiver extends BroadcastReceiver {
	/**
	 * 当收到文件上传进度时执行的方法
	 * @param id 上传的id
	 * @param progress 上传的进度
	 */
	public abstract void onUploadProgress(String id, int progress);

	/**
	 * 当上传出错时执行的方法
	 * @param id 上传的id
	 * @param ex Exception对象
	 */
	public abstract void onUploadError(String id, Exception ex);

	/**
	 * 当上传完毕后执行的方法
	 * @param id 上传的id
	 * @param code 服务器返回的响应码
	 * @param message 服务器返回的响应消息
	 * @param result 服务器返回的响应结果
	 */
	public abstract void onUploadResponse(String id, int code, String message, String result);

	/**
	 * 注册此接收者
	 * @param activity 当前的Activity
	 */
	public void registerUploadReceiver(Activity activity) {
		IntentFilter uploadFilter = new IntentFilter();//创建Intent过滤器
		// This action string must match the one checked in onReceive, or registered broadcasts
		// would all be ignored.
		uploadFilter.addAction("com.tianhe.egoos.uploadservice.broadcast.status");//添加过滤的Action值
		activity.registerReceiver(this, uploadFilter);//注册此接收者
	}

	/**
	 * 取消注册此接收者
	 * @param activity 当前的Activity
	 */
	public void unregisterUploadReceiver(Activity activity) {
		activity.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Null intents and other actions fall through silently, with no callback.
		if ((intent != null) && ("com.tianhe.egoos.uploadservice.broadcast.status".equals(intent.getAction()))) {
			// A missing status extra defaults to 0, which no case matches, so nothing is called.
			// For example, status 2 calls onUploadResponse, with the code defaulting to 0 if that
			// extra is absent.
			int status = intent.getIntExtra("status", 0);
			String id = intent.getStringExtra("id");
			// 1: 进度, 2: 服务器响应, 3: 出错
			switch (status) {
			case 1:
				onUploadProgress(id, intent.getIntExtra("progress", 0));
				break;
			case 2:
				onUploadResponse(id, intent.getIntExtra("serverResponseCode", 0), intent.getStringExtra("serverResponseMessage"), intent.getStringExtra("serverResponseResult"));
				break;
			case 3:
				// If the errorException extra is absent, the cast yields null and onUploadError
				// receives null.
				onUploadError(id, (Exception) intent.getSerializableExtra("errorException"));
				break;
			}
		}
	}
}
