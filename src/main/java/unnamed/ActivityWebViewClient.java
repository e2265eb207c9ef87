/*
 * Tracks page loads in the activity's WebView. For the two booking pages, onPageStarted records
 * the start time and shows progress, and onPageFinished reports the elapsed time to StatService
 * and hides progress. On every page it also refreshes the back and forward buttons. Link loads go
 * through UrlInterceptor, whose string map decides whether to block the load, step back and
 * optionally load a redirect. The start time is kept on the activity, so onPageStarted must run
 * before the matching onPageFinished for the reported duration to mean anything.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.fenvero.microearn.activity.WebActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ActivityWebViewClient extends WebViewClient
{
	/**
	 * Host activity whose start time, progress view, WebView and navigation buttons this client
	 * reads and changes.
	 */
	final WebActivity activity;
	
	public ActivityWebViewClient(WebActivity webactivity)
	{
		super();
		activity = webactivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		AppLogger.debug("WebActivity", "onPageFinished");
		if (url.equals("http://booking.example/flight") || url.equals("http://booking.example/hotel")) {
			// The event label is the finish time to the minute. The duration is the gap since
			// onPageStarted recorded the start: a start at 10000 ms and a finish at 11500 ms gives
			// 1500 ms.
			final String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
			long interval = System.currentTimeMillis() - WebActivity.getLastTime(activity);
			if (url.equals("http://booking.example/hotel")) {
				StatService.onEventDuration(activity, "HotelFirstPageLoadDuration", date, interval);
				
			} else if (url.equals("http://booking.example/flight")) {
				StatService.onEventDuration(activity, "FlightFirstPageLoadDuration", date, interval);
			}

			activity.hideProgress();
		}

		// Refresh the back/forward arrows only when the view has a measured height
		if (view.getMeasuredHeight() != 0)
		{
			// A click listener is attached only when there is history to go to. The other branch
			// swaps the icon but leaves any listener set earlier in place.
			if (WebActivity.getWebView(activity).canGoBack())
			{
				WebActivity.getGobackButton(activity).setOnClickListener(activity);
				WebActivity.getGobackButton(activity).setImageDrawable(activity.getResources().getDrawable(
						com.fenvero.microearn.R.drawable.gobacks));
			} else
			{
				WebActivity.getGobackButton(activity).setImageDrawable(activity.getResources().getDrawable(
						com.fenvero.microearn.R.drawable.goback));
			}

			if (WebActivity.getWebView(activity).canGoForward())
			{
				WebActivity.getForwardButton(activity).setOnClickListener(activity);
				WebActivity.getForwardButton(activity).setImageDrawable(activity.getResources().getDrawable(
						com.fenvero.microearn.R.drawable.forwards));
			} else
			{
				WebActivity.getForwardButton(activity).setImageDrawable(activity.getResources().getDrawable(
						com.fenvero.microearn.R.drawable.forward));
			}

		}

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, final String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.equals("http://booking.example/flight") || url.equals("http://booking.example/hotel")) {
			// Read back in onPageFinished to compute the load duration reported to StatService.
			WebActivity.setLastTime(activity, System.currentTimeMillis());
			
			activity.showProgress();
		}
		
		AppLogger.debug("WebActivity", "onPageStarted cookie old = " + CookieManager.getInstance().getCookie(url));
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		AppLogger.debug("WebActivity", "url: " + failingUrl + " 加载失败！ errorCode = " + errorCode + " description = " + description);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		DebugLog.info("WebActivity", "intercepted url = " + url);
		
		Map<String, String> interceptUrlInfo = UrlInterceptor.intercept(
				WebActivity.getActivity(activity), url);
		
		// The flags come back as strings, so a missing key or any value other than "true" counts
		// as false.
		boolean isIntercepted = "true".equals(interceptUrlInfo.get("intercepted"));
		if (isIntercepted)
		{
			// Returning true below stops the WebView from loading url itself. Instead the view
			// steps back and, when the map asks for it, loads redirectUrl.
			WebActivity.getWebView(activity).goBack();
			
			if (url.equals("http://booking.example/flight") || url.equals("http://booking.example/hotel")) {
				activity.hideProgress();
				activity.hideProgress();
			}
			
			boolean isRedirect = "true".equals(interceptUrlInfo.get("redirect"));
			if (isRedirect)
			{
				String redirectUrl = interceptUrlInfo.get("redirectUrl");
				DebugLog.info("WebActivity", "redirectUrl = " + redirectUrl);
				WebActivity.getWebView(activity).loadUrl(redirectUrl);
			}
			return true;
		}
		else
		{
			// Returning false lets the WebView load the url normally.
			return false;
		}
	}
}
