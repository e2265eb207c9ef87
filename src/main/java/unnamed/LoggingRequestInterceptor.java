/*
 * HTTP request interceptor that writes a formatted form of each outgoing request to the client's
 * request logger.
 */
package unnamed;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class LoggingRequestInterceptor implements HttpRequestInterceptor {
    final ApiHttpClient client;

    LoggingRequestInterceptor(ApiHttpClient client)
    {
        super();
        this.client = client;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
        TaggedLogger logger = client.requestLogger;
        // Nothing is logged when no logger is set or when its tag and level are not loggable. Only
        // HttpUriRequest instances are formatted, and any other request passes without output.
        if (logger != null && logger.isEnabled()) {
            if (request instanceof HttpUriRequest) {
                logger.log(ApiHttpClient.formatRequest((HttpUriRequest)request, false));
            }
        }
    }

}
