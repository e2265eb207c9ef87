package unnamed;

import java.io.InputStream;

/**
 * The Interface ImageSource.
 */
public interface ImageSource {
	
	/**
	 * Open stream.
	 *
	 * @return the input stream
	 */
	public InputStream openStream();
}
