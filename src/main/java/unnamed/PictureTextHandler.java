/*
 * Shows a commodity's picture-and-text detail once PictureTextLoadThread posts it with what 201.
 * The loading bar is hidden first, in every case. With status "1" and non-null content, the
 * content is wrapped in a minimal HTML page and loaded into the WebView. Otherwise a toast shows
 * either the status or a message that the server data could not be read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallCommodityPictureTextDetailActivity;
import com.fenvero.microearn.entity.mall.CommodityPictureTextWithGlobal;

/**
 * 异步装载事件处理
 * 
 *
 */
public class PictureTextHandler extends Handler {

    final MallCommodityPictureTextDetailActivity activity;

    public PictureTextHandler(MallCommodityPictureTextDetailActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {

            case 201:

                // Hidden before the result is checked, so the bar also goes away on every failure
                // path.
                MallCommodityPictureTextDetailActivity.getLoadingBar(activity).setVisibility(View.GONE);

                CommodityPictureTextWithGlobal data = (CommodityPictureTextWithGlobal) msg.obj;

                if (data != null) {

                    // Both conditions must hold: an exact "1" status and a non-null picture text
                    // object.
                    if ("1".equals(data.getStatus()) && data.getPictureText() != null) {

                        // The viewport meta tag makes the page scale to device width while still
                        // allowing zoom. The content goes into the body as it is, with a null base
                        // URL.
                        MallCommodityPictureTextDetailActivity.getWebView(activity).loadDataWithBaseURL(
                                null,
                                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" /></head><body>"
                                        + data.getPictureText().getContent() + "</body></html>",
                                "text/html", "utf-8", null);

                    } else {

                        // The toast shows the raw status, which covers both a non-"1" status and a
                        // missing picture text.
                        Toast.makeText(MallCommodityPictureTextDetailActivity.getHostActivity(activity),
                                "status=" + data.getStatus(),
                                Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // A null result means the request produced nothing usable.
                    Toast.makeText(MallCommodityPictureTextDetailActivity.getHostActivity(activity), "解析服务器数据出错", Toast.LENGTH_SHORT)
                            .show();
                }

                break;

            default:

                break;
        }
    }
}
