/*
 * Callback set for LoadTask downloads: progress, failure with its cause, finish and cancel.
 */
package unnamed;

/**
 * Callbacks of a LoadTask, on the UI thread.
 */
public interface DownloadListener {

	void onProgress(LoadTask task);

	void onError(LoadTask task, Throwable error);

	void onFinish(LoadTask task);

	void onCancel(LoadTask task);
}
