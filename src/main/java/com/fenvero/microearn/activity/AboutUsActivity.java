/*
 * Shows an HTML page fetched from the server in a single-column WebView. onCreate starts the
 * progress wheel and the fetchNotice request. onResult wraps the returned html in a viewport
 * header and footer and loads it, or shows a toast with the error. onProgress only stops the
 * wheel.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvero.microearn.R;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.HtmlUtils;
import unnamed.ResultCallback;

public class AboutUsActivity extends BaseActivity implements ResultCallback {

	private final String htmlFooter = "</body></html>";
	private final String htmlHeader = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" /></head><body>";
	private WebView webView;

	@Override
	public void onProgress(int requestCode, int errorCode) {
		hideProgress();
	}

	@Override
	public void onResult(int requestCode, Object result) {
		hideProgress();

		HashMap map = (HashMap) result;
		// A null result means the response could not be parsed, so a parse-error toast is shown.
		if (map == null)
			showToast("解析数据出错");
		else {
			String status = map.get("status").toString();
			String error = map.get("error").toString();

			// Only results for this request code are rendered; any other code is ignored after the
			// wheel is hidden.
			if (requestCode == 18) {

				if ("1".equals(status)) {
					String html = (String) map.get("html");
					WebView targetView = this.webView;
					// Adds the viewport meta tag around the fragment so the page scales to the
					// device width.
					String page = this.htmlHeader + html + this.htmlFooter;
					targetView
							.loadDataWithBaseURL(null, HtmlUtils.format(page),
									"text/html", "utf-8", null);
				} else {
					showToast("获取数据失败" + error);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aboutus);
		getIntent().putExtra("title", "关于微赚");
		this.webView = ((WebView) findViewById(R.id.webView1));
		this.webView
				.getSettings()
				.setLayoutAlgorithm(
						WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		showProgress();
		ApiRequests.fetchNotice(this, this);
	}

}
