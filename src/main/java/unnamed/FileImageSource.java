/*
 * Supplies an image as a stream opened on a file. A missing or unreadable file is logged and gives
 * null, so callers must check the result for null.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Image source that reads from a file.
 */
public class FileImageSource implements ImageSource {

	/** The file. */
	final File file;

	/**
	 * Instantiates a new file image source.
	 *
	 * @param file the file
	 */
	public FileImageSource(File file) {
		this.file = file;
	}

	@Override
	public InputStream openStream() {
		InputStream stream = null;

		try {
			stream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			Log.e(LogConfig.tag, "Could not decode file: " + file.getAbsolutePath(), e);
		}
		return stream;
	}
}
