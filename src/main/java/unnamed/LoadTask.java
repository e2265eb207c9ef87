/*
 * Runs one HTTP GET on an AsyncTask worker and streams the body into a file under the given
 * directory. While it runs, it keeps byte counts, percent and speed in fields that the listener
 * reads back through the getters. doInBackground fills those fields. onProgressUpdate,
 * onPostExecute and onCancelled run on the UI thread and hand the task itself to the listener. An
 * exception or a non-200 status ends in onError, a cancel ends in onCancel, and anything else ends
 * in onFinish.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads one file to a directory, named after the last segment of its url, and reports progress
 * (size, percent, speed) to a DownloadListener.
 */
public class LoadTask extends AsyncTask<Void, Integer, Long> {

	private final URL url;
	private final File file;
	private final DownloadListener listener;
	private long downloadedSize;
	private long totalSize;
	private long speed;
	private Throwable error;

	public LoadTask(Context context, String url, String dir, DownloadListener listener)
			throws MalformedURLException {
		this.url = new URL(url);
		// Only the last path segment becomes the file name, and the query is left out: a url path
		// of /a/b.apk?x=1 writes b.apk into dir.
		this.file = new File(dir, new File(this.url.getPath()).getName());
		this.listener = listener;
	}

	public String getUrl() {
		return url.toString();
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public long getTotalSize() {
		return totalSize;
	}

	/** kbps */
	public long getSpeed() {
		return speed;
	}

	public long getPercent() {
		// This is integer division, so it rounds down: 3000 of 8000 bytes gives 300000 / 8000 =
		// 37. It stays 0 while the total is unknown.
		return totalSize <= 0 ? 0 : downloadedSize * 100 / totalSize;
	}

	@Override
	protected Long doInBackground(Void... params) {
		long start = System.currentTimeMillis();
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// getContentLength gives -1 when the length header is missing, which keeps getPercent
			// at 0 for the whole download.
			totalSize = conn.getContentLength();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			// Starts at -1 so the first chunk always publishes, even at 0 percent.
			long lastPercent = -1;
			// isCancelled is checked before each read, so a cancel stops the loop after at most
			// one more 8192-byte chunk.
			for (int n; !isCancelled() && (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				downloadedSize += n;
				long time = System.currentTimeMillis() - start;
				// Bytes times 8 divided by milliseconds is bits per millisecond, which equals
				// kilobits per second. For example, 250000 bytes after 1000 ms gives 2000.
				speed = time > 0 ? downloadedSize * 8 / time : 0;
				// Progress is published only when the whole percent changes, so a download sends
				// at most about 101 updates however many chunks it reads.
				if (getPercent() != lastPercent) {
					lastPercent = getPercent();
					publishProgress((int) lastPercent);
				}
			}
			out.close();
			in.close();
			// The status is checked only after the body has been read, and a non-200 status is
			// turned into an error here.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				error = new Exception("HTTP " + conn.getResponseCode());
			}
		} catch (Exception e) {
			error = e;
			// Any exception from connecting, reading or writing removes the file, and the error is
			// then reported by onPostExecute.
			file.delete();
		}
		return downloadedSize;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// The published value is not passed on; the listener reads percent, size and speed from
		// the task.
		listener.onProgress(this);
	}

	@Override
	protected void onPostExecute(Long result) {
		// AsyncTask calls this only when the task was not cancelled; a cancelled task goes to
		// onCancelled instead.
		if (error != null) {
			listener.onError(this, error);
		} else {
			listener.onFinish(this);
		}
	}

	@Override
	protected void onCancelled() {
		listener.onCancel(this);
	}
}
