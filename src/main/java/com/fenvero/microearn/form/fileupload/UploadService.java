/*
 * Runs multipart uploads in a started Service. startUpload packs the request into an Intent,
 * onStartCommand reads it back and hands it to its own thread, and handleUpload writes all
 * parameters and files as form parts and then reads the reply. Every broadcast carries the
 * request's upload id as id.
 */
package com.fenvero.microearn.form.fileupload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.MultipartUploadRequest;

/**
 * 文件上传服务：把 MultipartUploadRequest 以 multipart/form-data POST 出去，
 * 用广播 com.tianhe.egoos.uploadservice.broadcast.status 报告进度(1)、服务器响应(2)或出错(3)。
 */
public class UploadService extends Service {

	public static final String BROADCAST_ACTION = "com.tianhe.egoos.uploadservice.broadcast.status";

	/**
	 * Made once per class load, so all uploads in the process share one boundary.
	 */
	private static final String BOUNDARY = "-------UploadServiceBoundary" + System.currentTimeMillis();

	public static void startUpload(MultipartUploadRequest request) {
		Intent intent = new Intent(request.getContext(), UploadService.class);
		// Read back with getSerializableExtra, so the request travels as a Serializable extra.
		intent.putExtra("request", request);
		request.getContext().startService(intent);
	}

	public static void upload(MultipartUploadRequest request) {
		startUpload(request);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final MultipartUploadRequest request = intent == null ? null
				: (MultipartUploadRequest) intent.getSerializableExtra("request");
		// A null intent, or one without a request, has nothing to upload, so that start stops at
		// once.
		if (request == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				handleUpload(request);
				// stopSelf(startId) is ignored when a newer start exists, so an earlier upload
				// finishing does not stop a later one.
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void handleUpload(MultipartUploadRequest request) {
		try {
			long total = 0;
			// File entries are path [0], field name [1], file name [2] and content type [3]; sizes
			// are summed first so progress has a total.
			for (String[] file : request.getFiles()) {
				total += new File(file[0]).length();
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			for (String[] parameter : request.getParameters()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + parameter[0]
						+ "\"\r\n\r\n" + parameter[1] + "\r\n").getBytes("UTF-8"));
			}
			long sent = 0;
			for (String[] file : request.getFiles()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file[1]
						+ "\"; filename=\"" + file[2] + "\"\r\nContent-Type: " + file[3] + "\r\n\r\n")
						.getBytes("UTF-8"));
				InputStream in = new FileInputStream(file[0]);
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					sent += n;
					// Computed in long: 4096 of 10000 bytes gives 40, and a total of 0 reports
					// 100.
					broadcastProgress(request.getUploadId(), total > 0 ? (int) (sent * 100 / total) : 100);
				}
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();

			int code = conn.getResponseCode();
			// Codes from 400 up read getErrorStream, which can be null, hence the null check
			// below.
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			Intent intent = new Intent(BROADCAST_ACTION);
			intent.putExtra("id", request.getUploadId());
			// Status 2 goes out for every HTTP code, so receivers must check serverResponseCode.
			intent.putExtra("status", 2);
			intent.putExtra("serverResponseCode", code);
			intent.putExtra("serverResponseMessage", conn.getResponseMessage());
			intent.putExtra("serverResponseResult", body.toString("UTF-8"));
			sendBroadcast(intent);
		} catch (Exception e) {
			// Any exception, such as a missing file, becomes status 3 carrying the exception
			// itself.
			Intent intent = new Intent(BROADCAST_ACTION);
			intent.putExtra("id", request.getUploadId());
			intent.putExtra("status", 3);
			intent.putExtra("errorException", e);
			sendBroadcast(intent);
		}
	}

	private void broadcastProgress(String id, int progress) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("id", id);
		intent.putExtra("status", 1);
		intent.putExtra("progress", progress);
		sendBroadcast(intent);
	}
}
