/*
 * Formats a request for logging by passing it and the logAuthToken flag straight to
 * LoggingHttpClient.dumpRequest.
 */
package unnamed;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Request logging of the API client (LoggingRequestInterceptor); same format as LoggingHttpClient.
 */
class ApiHttpClient {

	TaggedLogger requestLogger;

	static String formatRequest(HttpUriRequest request, boolean logAuthToken) {
		return LoggingHttpClient.dumpRequest(request, logAuthToken);
	}
}
