package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InterceptWebViewClient extends WebViewClient {

	

	/**
	 * 截获跳转的URL地址.
	 * 
	 * @param webView
	 *            WebView
	 * @param url
	 *            将要被加载的URL地址
	 * 
	 * @return true: 表示页面已经被截获，后续操作不做处理 false:
	 *         表示页面未被截获，后续操作将继续执行
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		DebugLog.info("EgoosWebViewClient", "intercepted url = " + url);
		// Only the exact string "true" under "intercepted" stops the load. Any other value lets
		// the WebView load the URL.
		boolean result = "true".equals(UrlInterceptor.intercept(
				webView.getContext(), url).get("intercepted"));
		return result;

	}
}
