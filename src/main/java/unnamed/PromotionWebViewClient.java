package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.activity.mall.MallCommodityListActivity;
import com.fenvero.microearn.activity.mall.MallPromotionActivity;

import java.util.Iterator;
import java.util.Map;

public class PromotionWebViewClient extends WebViewClient {

    final MallPromotionActivity activity;

    private PromotionWebViewClient(MallPromotionActivity promotionactivity) {
        super();
        this.activity = promotionactivity;
    }

    /**
     * The second argument is ignored; both constructors only keep the activity.
     */
    public PromotionWebViewClient(MallPromotionActivity promotionactivity, Object access) {
        this(promotionactivity);
    }

    public void onPageFinished(WebView webview, String s) {
        // Skipped when the WebView has zero measured height, which leaves the buttons as they
        // were.
        if (webview.getMeasuredHeight() != 0) {
            if (MallPromotionActivity.getWebView(activity).canGoBack()) {
                // The activity handles clicks on both buttons. The listener is only attached when
                // navigation is possible and is never removed, so once attached it stays and only
                // the icon changes.
                MallPromotionActivity.getBackButton(activity).setOnClickListener(activity);
                // The icon with the trailing s is set when the WebView can go back, the plain one
                // when it can't; the forward button follows the same pattern.
                MallPromotionActivity.getBackButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.gobacks));
            } else {
                MallPromotionActivity.getBackButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.goback));
            }
            if (MallPromotionActivity.getWebView(activity).canGoForward()) {
                MallPromotionActivity.getForwardButton(activity).setOnClickListener(activity);
                MallPromotionActivity.getForwardButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.forwards));
            } else {
                MallPromotionActivity.getForwardButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.forward));
            }
        }
        super.onPageFinished(webview, s);
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // The marker is matched anywhere in the URL, not only at its start.
        int index = s.indexOf("egoos://app");
        if (index != -1) {
            // Without a "?", indexOf gives -1, so the substring starts at 0 and the whole URL
            // becomes the parameter string.
            String param = s.substring(s.indexOf("?") + 1);
            Map paramsMap = AppUtils.splitParams(param, "&");
            @SuppressWarnings("rawtypes")
            Iterator iterator = paramsMap.keySet().iterator();
            // Only the type key triggers anything, and map keys are unique, so at most one screen
            // opens per URL whatever the key order; the other keys are read straight from the map.
            do {
                if (!iterator.hasNext())
                    break;
                Object keyObj = iterator.next();
                String key = keyObj.toString();
                if (key.equals("type")) {
                    String value = (String) paramsMap.get("type");
                    // An unknown type value opens nothing, but the URL is still consumed because
                    // the method returns true.
                    if (value.equals("goods_detail")) {
                        String id = (String) paramsMap.get("id");
                        // The Intent is built from the static current activity but started through
                        // this client's activity.
                        Intent intent = new Intent(
                                MallPromotionActivity.getCurrentActivity(),
                                MallCommodityActivity.class);
                        intent.putExtra("id", id);
                        activity.startActivity(intent);
                    } else if (value.equals("goods_list")) {
                        String brandID = (String) paramsMap.get("brand");
                        String category = (String) paramsMap.get("category");
                        String keyword = (String) paramsMap.get("keyword");
                        Intent intent = new Intent(
                                MallPromotionActivity.getCurrentActivity(),
                                MallCommodityListActivity.class);
                        // Missing parameters are passed as null, and present ones are trimmed.
                        intent.putExtra("Key", keyword != null ? keyword.trim() : null);
                        intent.putExtra("Id", brandID != null ? brandID.trim() : null);
                        intent.putExtra("Category", category != null ? category.trim() : null);
                        activity.startActivity(intent);
                    }
                }
            } while (true);
        }
        // App URLs are handled above and not loaded by the WebView; ordinary links load
        // normally in the WebView.
        return index != -1;
    }
}
