/*
 * Builds a curl command line from an HTTP request for logging. The command holds the method, each
 * header as a --header option and then the quoted URI. requestLogger is the logger that
 * HttpLogInterceptor writes to.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Request logging of an HTTP client: HttpLogInterceptor logs each request as a curl command
 * through requestLogger when it is set.
 */
class LoggingHttpClient {

	AndroidLogger requestLogger;

	/** The request as a curl command; Authorization and Cookie headers only when asked for. */
	static String dumpRequest(HttpUriRequest request, boolean logAuthToken) {
		StringBuilder builder = new StringBuilder("curl -X ").append(request.getMethod()).append(' ');
		for (Header header : request.getAllHeaders()) {
			// Only these two exact header names are skipped.
			if (!logAuthToken && ("Authorization".equals(header.getName()) || "Cookie".equals(header.getName()))) {
				continue;
			}
			// toString gives "Name: value"; trim drops any surrounding whitespace before it is
			// quoted.
			builder.append("--header \"").append(header.toString().trim()).append("\" ");
		}
		// A GET with one Accept header ends up as: curl -X GET --header "Accept: x" "uri".
		return builder.append('"').append(request.getURI()).append('"').toString();
	}
}
