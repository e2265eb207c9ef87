/*
 * Static helpers for the download folder on external storage: checks that storage is mounted and
 * writable, creating the folder, turning a byte count into readable text, and opening the package
 * installer for a saved file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * SD card checks, the download directory and the APK installer intent for LoadTask downloads.
 */
public class DownloadUtils {

	/**
	 * Computed once, when the class loads, from the external storage root.
	 */
	public static String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/MicroEarn/download/";

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSdCardWritable() {
		return Environment.getExternalStorageDirectory().canWrite();
	}

	public static void createDownloadDir() throws IOException {
		File dir = new File(downloadPath);
		// Returns quietly when the folder already exists and throws only when mkdirs fails to
		// create it.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("can not create " + downloadPath);
		}
	}

	/**
	 * Below 1024 the size is shown in bytes, below 1048576 in K, and otherwise in M, with two
	 * decimals: 1536 gives 1.50K and 3145728 gives 3.00M.
	 */
	public static String formatSize(long size) {
		DecimalFormat format = new DecimalFormat("##0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "K";
		}
		return format.format(size / 1024.0 / 1024.0) + "M";
	}

	/** Opens the installer for the file a LoadTask saved from this url. */
	public static void installApk(Context context, String url) {
		try {
			// The file name is the last segment of the url path, so any query is ignored: the path
			// /a/app.apk?v=2 maps to downloadPath/app.apk.
			File file = new File(downloadPath, new File(new URL(url).getPath()).getName());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Needed because the context passed in need not be an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			context.startActivity(intent);
		} catch (IOException e) {
			AppLogger.error("DownloadUtils", e);
		}
	}
}
