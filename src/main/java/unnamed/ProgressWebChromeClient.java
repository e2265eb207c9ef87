/*
 * Drives the progress bar of a ProgressWebView from page-load progress. The bar follows each new
 * value, hides at 100, and shows again when a later load reports a lower value.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenvero.microearn.widget.ProgressWebView;

/**
 * 进度条的WebChromeClient
 */
public class ProgressWebChromeClient extends WebChromeClient{
	public ProgressWebChromeClient(ProgressWebView progressWebView) {
		super();
		this.progressWebView = progressWebView;
	}
	
	private final ProgressWebView progressWebView;

	@Override
	public void onProgressChanged(WebView view, int newProgress) {// 载入进度改变而触发
		ProgressBar webViewProgressBar = ProgressWebView.getProgressBar(progressWebView);
		webViewProgressBar.setProgress(newProgress);
		// 100 marks a finished load. A lower value makes the bar visible again only if it was
		// hidden.
		if (newProgress == 100) {
			webViewProgressBar.setVisibility(View.GONE);
		} else {
			if (webViewProgressBar.getVisibility() == View.GONE)
				webViewProgressBar.setVisibility(View.VISIBLE);
		}

		super.onProgressChanged(view, newProgress);
	}
}
