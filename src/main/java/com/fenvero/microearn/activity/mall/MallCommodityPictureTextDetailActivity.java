/*
 * Shows the picture-and-text description of one commodity in a WebView. onCreate reads the
 * commodity id, sets the layout and configures zooming and wide-viewport rendering. It then shows
 * the progress bar and starts a PictureTextLoadThread with a signed XML request. That order
 * matters: the request needs the id, and loadContent needs the progress bar found in initWebView.
 * The static getters expose the private web view, progress bar, handler and host activity to code
 * holding this activity, such as the thread and handler built with it.
 */
package com.fenvero.microearn.activity.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;

import unnamed.AppUtils;
import unnamed.Md5Util;
import unnamed.PictureTextHandler;
import unnamed.PictureTextLoadThread;

/**
 * 商品详情图文界面
 */
public class MallCommodityPictureTextDetailActivity extends BaseActivity {

    private WebView webView;
    private String commodityId;
    private ProgressBar loadingBar;
    private Activity hostActivity;
    
    private final int requestCode = 201;
    
    private final String htmlSuffix = "</body></html>";
    
    private final String htmlPrefix = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" /></head><body>";
    
    private Handler handler = new PictureTextHandler(this);
    public static Handler getHandler(MallCommodityPictureTextDetailActivity activity) {
        return activity.handler;
    }
    
    private void readIntent() {
        hostActivity = this;
        Intent it = getIntent();
        // Adds a title extra to the launching intent. commodityId comes from the "id" extra; if
        // that extra is absent, the request carries the text null, because string concatenation
        // converts it.
        it.putExtra("title", "图文详情");
        commodityId = it.getStringExtra("id");
    }
    
    public static ProgressBar getLoadingBar(MallCommodityPictureTextDetailActivity activity) {
        return activity.loadingBar;
    }
    
    private Thread createLoadThread(String request) {
        return new PictureTextLoadThread(this, request);
    }
    
    public static WebView getWebView(MallCommodityPictureTextDetailActivity activity) {
        return activity.webView;
    }
    public static Activity getHostActivity(MallCommodityPictureTextDetailActivity activity) {
        return activity.hostActivity;
    }
    
    @SuppressLint("NewApi")
    private void initWebView() {
        loadingBar = (ProgressBar) findViewById(R.id.pbLoading);
        webView = (WebView) findViewById(R.id.wvPictureText);
        WebSettings webSettings = webView.getSettings();
        // Initial scale 1, together with wide viewport and overview mode, starts the page zoomed
        // out to fit the screen width, with pinch and built-in zoom available.
        webView.setInitialScale(1);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(true);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }
    
    private void loadContent() {
        loadingBar.setVisibility(View.VISIBLE);
        createLoadThread(buildRequestXml()).start();
    }
    
    private String buildRequestXml() {
    	RequestContent rc = new RequestContent();
    	RequestGlobal global = new RequestGlobal();
    	RequestBody body = new RequestBody();
    	body.setObject("<Id>"+commodityId+"</Id>");
    	// The signature is the MD5 of the body XML followed by the global MD5 key, so the body
    	// must be complete before signing; changing it afterwards would no longer match the sign.
    	global.setSign(Md5Util.md5(body.toXML() + global.getMd5key()));
        global.setToken(AppUtils.getToken(this));
        rc.setGlobal(global);
       	rc.setBody(body);
       	return rc.toXML();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        setContentView(R.layout.activity_mall_commodity_picturetext);
        initWebView();
        loadContent();
    }
}
