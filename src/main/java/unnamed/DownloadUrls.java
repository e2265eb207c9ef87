/*
 * Public, replaceable array of download addresses, empty by default.
 */
package unnamed;

/**
 * The addresses StartDownloadClickListener hands, one per click, to the download service.
 */
public class DownloadUrls {

	public static String[] urls = new String[0];
}
