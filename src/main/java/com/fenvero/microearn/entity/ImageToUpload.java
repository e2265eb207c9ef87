/*
 * Tracks one image through an upload: its view id, local path, upload flags, progress, server path
 * and a retry counter with a limit. The class only stores this state. Callers set the flags,
 * progress and try count themselves and decide when to stop retrying.
 */
package com.fenvero.microearn.entity;

import java.util.UUID;

public class ImageToUpload {

	private int viewId;
	private String localPath;
	private boolean isUploaded = false;
	private boolean isUploading = false;
	private int progress = 0;
	private String serverPath;

	/**
	 * Each new instance generates a random UUID string here, giving it a distinct id until
	 * setUploadId replaces it.
	 */
	private String uploadId = UUID.randomUUID().toString();

	/**
	 * Defaults to three tries; nothing in this class compares it with uploadTryCount.
	 */
	private int maxUploadTryOnFail = 3;
	private int uploadTryCount = 0;
	
	public int getViewId()
	{
		return viewId;
	}

	public void setViewId(int viewId)
	{
		this.viewId = viewId;
	}

	public String getLocalPath() {
		return localPath;
	}

	public boolean isUploaded() {
		return isUploaded;
	}

	public boolean isUploading() {
		return isUploading;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getServerPath() {
		return serverPath;
	}

	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
	}

	public void setUploaded(boolean isUploaded)
	{
		this.isUploaded = isUploaded;
	}

	public void setUploading(boolean isUploading)
	{
		this.isUploading = isUploading;
	}

	public String getUploadId()
	{
		return uploadId;
	}

	public void setUploadId(String uploadId)
	{
		this.uploadId = uploadId;
	}

	public int getMaxUploadTryOnFail()
	{
		return maxUploadTryOnFail;
	}

	public void setMaxUploadTryOnFail(int maxUploadTryOnFail)
	{
		this.maxUploadTryOnFail = maxUploadTryOnFail;
	}

	public int getUploadTryCount()
	{
		return uploadTryCount;
	}

	public void setUploadTryCount(int uploadTryCount)
	{
		this.uploadTryCount = uploadTryCount;
	}

	
}
