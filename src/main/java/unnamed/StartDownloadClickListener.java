/*
 * Click listener that asks the download service, through an action intent, to download the next
 * URL from a fixed list. Each click moves on to the next entry, and the list is cycled.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.yyxu.download.activities.DownloadListActivity;

public class StartDownloadClickListener implements View.OnClickListener {

    final DownloadListActivity activity;
    
    public StartDownloadClickListener(DownloadListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.yyxu.download.services.IDownloadService");
        intent.putExtra("type", 6);
        intent.putExtra("url", DownloadUrls.urls[com.yyxu.download.activities.DownloadListActivity.getUrlIndex(activity)]);
        activity.startService(intent);
        // The index advances after each request and wraps to zero once it passes the last URL.
        // With three URLs, successive clicks use indices 0, 1, 2 and then 0 again.
        DownloadListActivity.incrementUrlIndex(activity);
        if (DownloadListActivity.getUrlIndex(activity) >= DownloadUrls.urls.length) {
            DownloadListActivity.setUrlIndex(activity, 0);
        }
    }

}
