// Part of the stand-in server (see StubServer): builds replies in the app's envelope,
// <content><global><status/><error/>...</global><body>...</body></content>.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

public final class Reply {

	private Reply() {
	}

	/** Status "1" with the given body content. */
	public static String ok(String body) {
		return ok(body, "");
	}

	/** Status "1", extra global elements (e.g. "<token>..</token>", "<recordCount>3</recordCount>"). */
	public static String ok(String body, String extraGlobal) {
		return "<content><global><status>1</status><error></error>" + extraGlobal + "</global><body>"
				+ body + "</body></content>";
	}

	/** Any status with an error text and no body. */
	public static String status(String status, String error) {
		return "<content><global><status>" + status + "</status><error>" + escape(error)
				+ "</error></global><body></body></content>";
	}

	/** The app's StringCodec encoding: Base64 of gzip of UTF-8 text. */
	public static String enc(String text) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
				gzip.write(text.getBytes(StandardCharsets.UTF_8));
			}
			return Base64.getEncoder().encodeToString(bytes.toByteArray());
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Status "1" with an encoded page in body/body (the app's html replies). */
	public static String html(String html) {
		return ok(el("body", enc(html)));
	}

	/** The current time as the app shows times: yyyy-MM-dd HH:mm:ss. */
	public static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
	}

	/** An amount with two decimals. */
	public static String money(double v) {
		return String.format(java.util.Locale.ROOT, "%.2f", v);
	}

	/** <name>escaped value</name> */
	public static String el(String name, Object value) {
		return "<" + name + ">" + escape(value == null ? "" : String.valueOf(value)) + "</" + name + ">";
	}

	public static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&");
	}
}
