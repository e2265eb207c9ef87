/*
 * Logs each outgoing HTTP request through the owning LoggingHttpClient's logger when that logger
 * exists and its priority is enabled; requests that are not HttpUriRequest are not logged.
 */
package unnamed;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class HttpLogInterceptor implements HttpRequestInterceptor {
    final LoggingHttpClient owner;

    HttpLogInterceptor(LoggingHttpClient client) {
        this.owner = client;
    }

    public void process(HttpRequest httprequest, HttpContext httpcontext) {
        // Read from the owner on every request, so setting or clearing requestLogger later takes
        // effect at once.
        AndroidLogger androidlogger = this.owner.requestLogger;
        if (androidlogger == null) {
            return;
        }
        if (androidlogger.isLoggable()) {
            if (httprequest instanceof HttpUriRequest) {
                String s = LoggingHttpClient.dumpRequest((HttpUriRequest) httprequest, false);
                androidlogger.log(s);
            }
        }
    }
}
