/*
 * Describes one multipart upload: the target url, an id, the files and the plain form fields.
 * Files and fields are gathered in the order they are added, and UploadService reads them back
 * through the getters. The object is Serializable so it can travel to the service, but the Context
 * does not travel with it.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One multipart/form-data POST for UploadService: files (path, form name, file name, content type)
 * and text fields, under an id the status broadcasts carry.
 */
public class MultipartUploadRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * transient, so it is not serialized; a copy that was serialized and read back has a null
	 * context.
	 */
	private final transient Context context;
	private final String uploadId;
	private final String url;
	/**
	 * Each entry is an array in a fixed order: path, form name, file name, content type. Readers
	 * must index by that position.
	 */
	private final ArrayList<String[]> files = new ArrayList<String[]>();
	/**
	 * Each entry is an array of name and value; duplicate names are kept, each as its own entry.
	 */
	private final ArrayList<String[]> parameters = new ArrayList<String[]>();

	public MultipartUploadRequest(Context context, String uploadId, String url) {
		this.context = context;
		this.uploadId = uploadId;
		this.url = url;
	}

	public void addFileToUpload(String path, String parameterName, String fileName, String contentType) {
		files.add(new String[] { path, parameterName, fileName, contentType });
	}

	public void addParameter(String name, String value) {
		parameters.add(new String[] { name, value });
	}

	public Context getContext() {
		return context;
	}

	public String getUploadId() {
		return uploadId;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the live list, so any change through it alters the request.
	 */
	public ArrayList<String[]> getFiles() {
		return files;
	}

	public ArrayList<String[]> getParameters() {
		return parameters;
	}
}
