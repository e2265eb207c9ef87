/*
 * Holds a global logging switch, false by default, and the tag that IoUtils logs under.
 */
package unnamed;

public class LogConfig {
	public static boolean enabled = false;
	public static String tag = "BitmapCache";
}
