/*
 * Copies each page title the WebView reports into the activity's title view. Progress updates go
 * straight to the base class.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvero.microearn.activity.WebActivity;

/**
 * 标题
 * 
 */
public class WebTitleChromeClient extends WebChromeClient {
	final WebActivity activity;

	public WebTitleChromeClient(WebActivity webActivity) {
		super();
		this.activity = webActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		WebActivity.getTitleView(activity).setText(title);
		super.onReceivedTitle(view, title);
	}
}
