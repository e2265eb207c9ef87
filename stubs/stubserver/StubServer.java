// Stand-in for the app's server, which can't be had: a small working replacement on the JDK's
// com.sun.net.httpserver, state in memory. It listens on 127.0.0.1 only and answers every request
// number the app sends (POST /<code>) in the reply formats the app's parsers read.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

	/** The handler registered for a code so far, or null (lets an area share a code). */
	public Handler handler(String code) {
		return handlers.get(code);
	}

	public interface Handler {
		/** Returns the whole reply text (see Reply). */
		String handle(Request request) throws Exception;
	}

	public interface RawHandler {
		/** Answers a plain GET (files, images, pages). Returns null for 404. */
		byte[] handle(String path, Map<String, String> query) throws Exception;
	}

	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Map<String, RawHandler> rawHandlers = new HashMap<String, RawHandler>();
	public final StubState state = new StubState();
	private HttpServer server;

	public StubServer() {
		// Order matters: EarnApi hands after-sale 705s on to OrderApi's handler, MallApi hands the
		// product form of 509 on to EarnApi's.
		MemberApi.register(this);
		OrderApi.register(this);
		EarnApi.register(this);
		AppsApi.register(this);
		MallApi.register(this);
	}

	/** Answers POST /code. */
	public void on(String code, Handler handler) {
		handlers.put(code, handler);
	}

	/** Answers GET /prefix/... (e.g. "files"). */
	public void onGet(String prefix, RawHandler handler) {
		rawHandlers.put(prefix, handler);
	}

	public StubServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return this;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The base URL the app's setting_server_url_api takes. */
	public String url() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
		byte[] in = readAll(exchange.getRequestBody());
		byte[] out;
		String type = "text/xml; charset=UTF-8";
		int status = 200;
		try {
			String first = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
			if ("GET".equals(exchange.getRequestMethod()) && rawHandlers.containsKey(first)) {
				out = rawHandlers.get(first).handle(path, Request.query(exchange.getRequestURI().getRawQuery()));
				type = "application/octet-stream";
				if (out == null) {
					status = 404;
					out = new byte[0];
				}
			} else if (handlers.containsKey(path)) {
				Request request = new Request(this, path, exchange.getRequestHeaders().getFirst("Content-Type"), in);
				System.out.println("[stub] " + path + " " + request.fields);
				out = handlers.get(path).handle(request).getBytes(StandardCharsets.UTF_8);
			} else {
				System.out.println("[stub] no handler for " + path);
				status = 404;
				out = new byte[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = Reply.status("0", String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	/** Starts the server alone: java stubserver.StubServer [port] (default 8088). */
	public static void main(String[] args) throws Exception {
		StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
		System.out.println("stub server listening on " + s.url());
	}
}
