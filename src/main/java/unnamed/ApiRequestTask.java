/*
 * Each execute call starts a new thread that posts the envelope built from params to the endpoint
 * chosen by index, then moves back to the main looper to deliver the outcome. A non-200 status and
 * any exception end the same way, as onProgress(index, 0). An index outside ApiRequests.codes also
 * throws inside the try and ends there. The same index picks the request code, tells
 * ApiResponseParser how to read the reply, and is passed back to the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.activity.BaseActivity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import java.util.Map;

/**
 * Posts one ApiRequests call to apiUrl + codes[index] in the request envelope, parses the reply
 * with ApiResponseParser and hands it to the callback on the UI thread: onResult(index, result),
 * or onProgress(index, 0) when no reply came.
 */
public class ApiRequestTask {

	private final Context context;
	private final int index;
	private final ResultCallback callback;
	private final Object params;

	public ApiRequestTask(Context context, int index, ResultCallback callback, Object params) {
		this.context = context;
		this.index = index;
		this.callback = callback;
		this.params = params;
	}

	public void execute() {
		// The handler is bound to the main looper, not the caller's, so execute may be called from
		// any thread and the callback still runs on the UI thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A one-element array lets the inner Runnable read a value set after it is
				// declared; a local it captures must be effectively final.
				final Object[] result = new Object[1];
				boolean answered = false;
				try {
					HttpPost post = new HttpPost(MicroEarnApplication.apiUrl + ApiRequests.codes[index]);
					post.setEntity(new ByteArrayEntity(buildXml().getBytes("UTF-8")));
					HttpResponse response = new DefaultHttpClient().execute(post);
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						result[0] = ApiResponseParser.parseResponse(context, index, response);
						answered = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A final copy of the flag, for the same capture rule.
				final boolean ok = answered;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// With a null callback the request is still sent, and its result is
						// dropped.
						if (callback == null) {
							return;
						}
						if (ok) {
							callback.onResult(index, result[0]);
						} else {
							callback.onProgress(index, 0);
						}
					}
				});
			}
		}).start();
	}

	/** BaseActivity.buildRequestXml's envelope, each map entry as &lt;Key&gt;value&lt;/Key&gt;. */
	private String buildXml() {
		StringBuilder fields = new StringBuilder();
		// Map entries become escaped elements. Any other non-null object is inserted through
		// toString without escaping, so it must already be element markup. Null gives an empty
		// body.
		if (params instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
				fields.append('<').append(e.getKey()).append('>')
						.append(AppUtils.escapeXml(e.getValue() == null ? "" : String.valueOf(e.getValue())))
						.append("</").append(e.getKey()).append('>');
			}
		} else if (params != null) {
			fields.append(params);
		}
		return BaseActivity.buildRequestXml(fields.toString());
	}
}
