/*
 * Sends a POST request over Apache HttpClient and returns the response body as a String.
 * postString wraps the JSON text as the request body, and executePost performs the call. A caller
 * receives null for a bad URL or body, a non-200 status, or an I/O failure.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpPostUtil {
	/**
	 * 发送post请求并回传结果String
	 * 
	 * @param url
	 *            post请求地址
	 * @param json
	 *            post的对象
	 * @return result 结果String
	 */
	public static String postString(String url, String json) {
		HttpPost httpPost = null;
		ByteArrayEntity entity = null;
		try {
			httpPost = new HttpPost(url);
			// The body is the UTF-8 bytes of json. No Content-Type header is set here.
			entity = new ByteArrayEntity(json.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.debug("HttpUtil", "new ByteArrayEntity fail.");
			// Reached when the URL is rejected by HttpPost or json is null, so the request is
			// never sent.
			return null;
		}
		httpPost.setEntity(entity);
		return executePost(httpPost);
	}

	/**
	 * 发送json的post请求并返回String
	 * 
	 * @param httpPost
	 *            请求
	 * @return result String
	 */
	public static String executePost(HttpPost httpPost) {
		String result = null;
		try {
			// Creates a new DefaultHttpClient for every call, so no connections or cookies carry
			// over between requests.
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			DebugLog.debug("HttpUtil", "posting...");
			DebugLog.debug("HttpUtil", "return status code = "
					+ response.getStatusLine().getStatusCode());
			// Only status 200 yields a body. Any other code, e.g. 201 or 404, leaves result null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// EntityUtils uses the charset declared by the response, falling back to
				// ISO-8859-1 when none is given.
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			DebugLog.debug("HttpUtil", "result1=" + result);
		} catch (IOException e) {
			e.printStackTrace();
			DebugLog.debug("HttpUtil", "result2=" + result);
		}
		// Null for non-200 responses and for caught protocol or I/O errors. Runtime exceptions are
		// not caught and reach the caller.
		return result;
	}
}
