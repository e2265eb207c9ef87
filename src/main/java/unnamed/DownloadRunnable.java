/*
 * Works on a worker thread against state shared with UpdateManager. It reads downloadUrl,
 * downloadDir and apkPath and writes progress. The downloading flag serves both as a busy mark and
 * as the cancel signal that the dialog clears.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK to apkPath, telling the handler each step (what 1) and the end (what 2).
 * Stops early once the cancel button clears downloading.
 */
class DownloadRunnable implements Runnable
{
	final UpdateManager manager;

	DownloadRunnable(UpdateManager manager)
	{
		this.manager = manager;
	}

	public void run()
	{
		manager.downloading = true;
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(manager.downloadUrl).openConnection();
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			new File(manager.downloadDir).mkdirs();
			FileOutputStream out = new FileOutputStream(manager.apkPath);
			byte[] buf = new byte[4096];
			int count = 0;
			// downloading is checked before every read, so a cancel takes effect between 4096-byte
			// chunks.
			for (int n; manager.downloading && (n = in.read(buf)) != -1;)
			{
				out.write(buf, 0, n);
				count += n;
				if (length > 0)
				{
					// The long arithmetic keeps count * 100 from overflowing an int: 30000000 of
					// 60000000 bytes gives 50. When the length is unknown, progress keeps its
					// earlier value.
					manager.progress = (int) (count * 100L / length);
				}
				manager.handler.sendEmptyMessage(1);
			}
			out.close();
			in.close();
			// A cancelled download clears the flag before the loop ends, so no finish message is
			// sent.
			if (manager.downloading)
			{
				manager.handler.sendEmptyMessage(2);
			}
		} catch (Exception e)
		{
			AppLogger.error("UpdateManager", e);
		}
		manager.downloading = false;
	}
}
