/*
 * Shows a web page in a title-less WebView screen with back, reload and history controls. onCreate
 * reads an optional "url" extra that overrides the default address, looks up the views, binds
 * clicks and then sets up and loads the WebView. The chrome and web clients are built at field
 * initialisation with this activity and reach its views, its WebView and the lastTime value
 * through the static accessors. The back key walks the WebView history before leaving, and the
 * pause and resume callbacks are passed on to the WebView and the cookie sync manager.
 */
package com.fenvero.microearn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.widget.ProgressWheel;

import unnamed.ActivityWebViewClient;
import unnamed.WebTitleChromeClient;

public class WebActivity extends BaseActivity implements OnClickListener
{
    private String url = "http://travel.example/flight";
    private WebView webView;
    private TextView titleView;
    private ImageButton backButton;
    private ImageView gobackButton, forwardButton, refreshButton;
    private long lastTime = 0;
    private Activity activity;
    /**
     * Both clients are created before onCreate runs, so they must not touch the views until the
     * views are looked up in findViews.
     */
    private WebChromeClient chromeClient = new WebTitleChromeClient(this);
    private WebViewClient webViewClient = new ActivityWebViewClient(this);

    public static TextView getTitleView(WebActivity that)
    {
        return that.titleView;
    }

    public static long getLastTime(WebActivity that)
    {
        return that.lastTime;
    }

    /**
     * Returns the value it stored, so a caller can assign and test it in one expression.
     */
    public static long setLastTime(WebActivity that, long lastTime)
    {
        that.lastTime = lastTime;
        return lastTime;
    }

    public static WebView getWebView(WebActivity that)
    {
        return that.webView;
    }

    public static ImageView getGobackButton(WebActivity that)
    {
        return that.gobackButton;
    }

    public static ImageView getForwardButton(WebActivity that)
    {
        return that.forwardButton;
    }

    public static Activity getActivity(WebActivity that)
    {
        return that.activity;
    }
    /**
     * TextUtils.isEmpty is true for both null and "", so a missing or blank extra keeps the
     * default address. This must run before setupWebView, which loads whatever url holds.
     */
    private void readIntentUrl()
    {
        Intent intent = getIntent();
        String intUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(intUrl))
        {
            url = intUrl;
        }
    }

    @Override
    public void onClick(View v)
    {
        // A clicked view whose id is not one of these cases is ignored.
        switch (v.getId())
        {
            case R.id.ibBack:
            	finish();
                break;
            case R.id.goback:
                webView.goBack();
                break;
            case R.id.refresh:

                webView.reload();
                break;
            case R.id.forward:
                webView.goForward();
                break;

        }
    }

    private void bindClickListeners()
    {

        backButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    private void findViews()
    {
        backButton = (ImageButton) findViewById(R.id.ibBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        webView = (WebView) findViewById(R.id.webView1);
        forwardButton = (ImageView) findViewById(R.id.forward);
        gobackButton = (ImageView) findViewById(R.id.goback);
        refreshButton = (ImageView) findViewById(R.id.refresh);
        // progressWheel is not declared in this class, so it is a field inherited from
        // BaseActivity.
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
    }

    @SuppressLint({"JavascriptInterface", "NewApi"})
    private void setupWebView()
    {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // createInstance has to come before getInstance, which throws IllegalStateException if no
        // instance exists. Removing session cookies, the ones with no expiry, means each open
        // starts without an earlier session.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();

        // Clearing the cache, including disk files, and the history before loadUrl makes this page
        // the first history entry, so the back key in onKeyDown cannot reach pages from an earlier
        // visit.
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        setContentView(R.layout.activity_web);
        readIntentUrl();
        findViews();
        bindClickListeners();
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean back = false;
        // With two pages visited, the first Back press returns to the first page and returns true
        // to consume the key. Only when there is no history left does the default handling finish
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
        {
            webView.goBack();
            back = true;
        } else
        {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    @Override
    protected void onPause()
    {
        // Writes pending cookies to storage before the WebView pauses.
        CookieSyncManager.getInstance().sync();
        webView.onPause();
        super.onPause();

    }

    @Override
    protected void onResume()
    {
        webView.onResume();
        CookieSyncManager.getInstance().stopSync();
        super.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }
}
