// Part of the stand-in server (see StubServer): one parsed request envelope.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {

	private static final Pattern ELEMENT = Pattern.compile("<([A-Za-z_][\\w.-]*)\\s*(/>|>(.*?)</\\1>)", Pattern.DOTALL);

	public final StubServer server;
	public final String code;
	/** The whole text the app sent. */
	public final String raw;
	/** The raw bytes (multipart uploads). */
	public final byte[] bytes;
	public final String contentType;
	/** The inner text of the envelope's body element (XML fragments, or JSON for an order). */
	public final String body;
	public final String token;
	/** The body's first-level elements, unescaped. */
	public final Map<String, String> fields;

	Request(StubServer server, String code, String contentType, byte[] bytes) {
		this.server = server;
		this.code = code;
		this.bytes = bytes;
		this.contentType = contentType;
		this.raw = new String(bytes, StandardCharsets.UTF_8);
		String inner = between(raw, "<body>", "</body>");
		this.body = inner == null ? "" : inner;
		String global = between(raw, "<global>", "</global>");
		String t = global == null ? null : elements(global).get("token");
		this.token = t == null || t.isEmpty() || "null".equals(t) ? null : t;
		this.fields = inner == null && (contentType == null || !contentType.startsWith("multipart/")) && raw.contains("=")
				&& !raw.trim().startsWith("<") ? query(raw) : elements(this.body);
	}

	public String field(String name) {
		String v = fields.get(name);
		return v == null ? "" : v;
	}

	public int intField(String name, int fallback) {
		try {
			return Integer.parseInt(field(name).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The member owning the envelope's token, or null. */
	public StubState.Member member() {
		return server.state.byToken(token);
	}

	static String between(String text, String open, String close) {
		int a = text.indexOf(open);
		int b = text.lastIndexOf(close);
		return a < 0 || b < a ? null : text.substring(a + open.length(), b);
	}

	/** First-level child elements of an XML fragment, text unescaped. */
	public static Map<String, String> elements(String xml) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Matcher m = ELEMENT.matcher(xml);
		while (m.find()) {
			map.put(m.group(1), m.group(3) == null ? "" : Reply.unescape(m.group(3)));
		}
		return map;
	}

	static Map<String, String> query(String q) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (q == null) {
			return map;
		}
		for (String pair : q.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}
}
