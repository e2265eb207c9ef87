/*
 * Shows a wallpaper advert in a WebView and can ask the lock-screen service to record a
 * commission. onCreate reads the advert and the commission flag from the intent. initWebView then
 * loads the advert's URL field as an image page, as a web address, or as raw HTML body. The timer,
 * its task and the handler are exposed through static accessors. This class itself only cancels
 * the timer on stop, and startCommissionService runs only through startLockScreenService.
 */
package com.fenvero.microearn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.lockscreen.LockScreenService;
import com.fenvero.microearn.widget.ProgressWebView;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.HtmlUtils;
import unnamed.WallPaperHandler;
import unnamed.WallPaperTimeoutTask;
import unnamed.WallPaperWebViewClient;

public class WallPaperWebActivity extends BaseActivity {

	private ProgressWebView webView;
	private RandomAdvertEntity advert;
	private final String htmlFooter = "</body></html>";
	/**
	 * Page prefix used by the raw-HTML branch; the viewport tag fits the page to the device width
	 * and allows user zoom.
	 */
	private final String htmlHeader = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" /></head><body>";
	private boolean canGetCommission = false;
	/**
	 * Cancelled and set to null in onStop, so getTimer returns null afterwards unless setTimer
	 * replaces it.
	 */
	private Timer timer = new Timer();
	private TimerTask timerTask = new WallPaperTimeoutTask(this);
	private Handler handler = new WallPaperHandler(this);
	private WebViewClient webViewClient = new WallPaperWebViewClient(this);
	private final String htmlHeadOpen = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" />";
	private final String htmlJsTestBody = "</head><body>加载js测试</body></html>";
	private final String adScript = "<script src=\"http://ads.example/page/s.php?s=YOUR_SITE_ID&w=336&h=280\"></script>";
	private final String adRedirectScript = "<script>location.href=\"http://ads.example/iclk/?s=YOUR_CLICK_TOKEN;YOUR_CLICK_SIGNATURE;http%3A%2F%2Flanding.example\";</script>";

	public static Handler getHandler(WallPaperWebActivity that) {
		return that.handler;
	}

    /**
     * Replaces the timer and returns the new one; a cancelled java.util.Timer cannot schedule
     * again, so a fresh one has to be supplied.
     */
    public static Timer setTimer(WallPaperWebActivity that, Timer timer) {
        that.timer = timer;
        return that.timer;
    }

	/**
	 * advert must be set here, because initWebView reads its wallpaper URL next.
	 */
	private void readIntentExtras() {
		advert = (RandomAdvertEntity) getIntent().getSerializableExtra(
				"entity");
		canGetCommission = getIntent().getBooleanExtra("canGetCommission",
				false);
	}

	public static void startLockScreenService(WallPaperWebActivity that) {
		that.startCommissionService();
	}

	public static Timer getTimer(WallPaperWebActivity that) {
		return that.timer;
	}

	public static TimerTask getTimerTask(WallPaperWebActivity that) {
		return that.timerTask;
	}

	@SuppressLint("NewApi")
	private void initWebView() {
		webView = (ProgressWebView) findViewById(R.id.webView1);
		webView.setWebViewClient(webViewClient);

		WebSettings settings = webView.getSettings();
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);

		// setDisplayZoomControls exists from Honeycomb on; older devices hide the zoom buttons
		// through reflection instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setDisplayZoomControls(false);
			settings.setBuiltInZoomControls(true);
		} else {
			hideZoomControls(webView);
		}

		// 适应移动设备的分辨率，可以改变WebView的大小
		settings.setUseWideViewPort(true);
		// 设置在加载网页内容完全打开之前缩放结果，然后再改变网页的布局适应窗口大小
		settings.setLoadWithOverviewMode(true);

		String type = getIntent().getStringExtra("type");
		String urlClick = advert.getWallpaper().getUrl();

		AppLogger.debug("WallPaperWebActivity", "网页广告要打开的内容为: " + urlClick);

		boolean prefixHttp = false;

		// Trimming and the http-prefix test run only on non-empty text; an empty URL goes to the
		// HTML branch unless the type is image.
		if (!TextUtils.isEmpty(urlClick)) {
			urlClick = urlClick.trim();
			prefixHttp = urlClick.startsWith("http");
		}

		// An "image" type wins even over an http address: with that type an http image address is
		// shown inside a centered img page, and without it the same address is loaded directly.
		if ("image".equals(type)) {
			String image = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" /></head><body><center><img src=\""
					+ TextUtils.htmlEncode(urlClick) + "\"/></center></body></html>";
			webView.loadDataWithBaseURL(null, image, "text/html", "UTF-8", null);
		} else if (prefixHttp) {
			webView.loadUrl(urlClick);
		} else {
		    // Any other text is treated as body markup: it is placed between the header and
		    // closing tags, then wrapped by HtmlUtils.wrapHtml.
		    webView.loadDataWithBaseURL(null, HtmlUtils.wrapHtml(htmlHeader + urlClick +
		                "</body></html>"), "text/html", "utf-8", null);
		}
	}

	/**
	 * All four conditions must hold: commission allowed by the caller, a stored login token, an
	 * advert, and remaining money that parses to non-zero. If leftMoney parses to 0, nothing is
	 * sent. Otherwise the intent carries the advert and direction "left" under the
	 * commission-record action.
	 */
	private void startCommissionService() {
		if (canGetCommission && !TextUtils.isEmpty(AppUtils.getToken(this))
				&& advert != null
				&& AppUtils.parseMoney(advert.getLeftMoney()) != 0f) {
			Intent serviceIntent = new Intent(getApplicationContext(),
					LockScreenService.class);
			serviceIntent.setAction("com.fenvero.microearn.ACTION_COMMISSION_RECORD");
			serviceIntent.putExtra("RandomAdvertEntity", advert);
			serviceIntent.putExtra("direction", "left");
			startService(serviceIntent);
		}
	}

	/**
	 * Any reflection failure, such as the method not existing, is printed and ignored, and the
	 * controls stay visible.
	 */
	public void hideZoomControls(View view) {

		try {
			// 通过反射调用，找不到该方法时抛出异常
			Class webviewclass = Class.forName("android.webkit.WebView");
			Method m = webviewclass.getMethod("getZoomButtonsController");
			ZoomButtonsController mZoomButtonsController = (ZoomButtonsController) m
					.invoke(view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wallpaperweb);
		getIntent().putExtra("title", "微赚锁屏");
		readIntentExtras();
		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity and consumes the event.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Cancelling discards any scheduled timeout task. The activity then finishes, so leaving
		// the foreground always ends it.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		finish();
	}
}
