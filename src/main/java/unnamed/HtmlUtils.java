/*
 * Entry point to HtmlUnescaper that lets null through. wrap, wrapHtml, wrapContent and format are
 * aliases that do exactly what unescape does.
 */
package unnamed;

/**
 * Turns the HTML character references the server escapes its pages with back into text, before a
 * page is shown or read.
 */
public class HtmlUtils {

	public static String unescape(String html) {
		return html == null ? null : HtmlUnescaper.unescapeHtml(html);
	}

	public static String wrap(String html) {
		return unescape(html);
	}

	public static String wrapHtml(String html) {
		return unescape(html);
	}

	public static String wrapContent(String html) {
		return unescape(html);
	}

	public static String format(String html) {
		return unescape(html);
	}
}
