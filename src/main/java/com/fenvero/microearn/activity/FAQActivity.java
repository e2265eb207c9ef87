/*
 * Shows FAQ HTML from the server in a WebView. onCreate shows progress and calls
 * ApiRequests.fetchList. A type 19 reply with status "1" wraps the "html" value in the header and
 * footer, passes it through HtmlUtils.wrapHtml and loads it.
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

// 常见问题
public class FAQActivity extends BaseActivity implements ResultCallback {
	private WebView webView;
	// 页眉
	private final String htmlHeader = "<html><head>"
			+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" /></head><body>";
	// 页脚
	private final String htmlFooter = "</body></html>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_faq);
		getIntent().putExtra("title", "常见问题");
		webView = (WebView) findViewById(R.id.webView1);
		// SINGLE_COLUMN lays the content out to fit the screen width.
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		showProgress();
		ApiRequests.fetchList(this, this);
	}

	@Override
	public void onProgress(int type, int figure) {
		hideProgress();
	}

	@Override
	public void onResult(int type, Object result) {
		hideProgress();
		HashMap<String, Object> data = (HashMap<String, Object>) result;
		if (data == null) {
			showToast("解析数据出错");
		} else {
			// toString requires both the "status" and "error" keys to be present; a missing key
			// throws NullPointerException.
			String status = data.get("status").toString();
			String error = data.get("error").toString();
			switch (type) {
			case 19:
				if ("1".equals(status)) {
					String html = (String) data.get("html");

					// 加载到 WebView 中

					html = HtmlUtils.wrapHtml(htmlHeader + html + htmlFooter);

					// No base URL is given, so relative links in the HTML have nothing to resolve
					// against.
					webView.loadDataWithBaseURL(null, html, "text/html",
							"utf-8", null);
				} else {
					showToast("获取数据失败" + error);
				}
				break;
			}
		}
	}
}
