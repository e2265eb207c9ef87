/*
 * Click listener tied to a download-list activity that ignores every click; the held activity
 * reference is not read here.
 */
package unnamed;

import android.view.View;

import com.yyxu.download.activities.DownloadListActivity;

public class PlaceholderClickListener implements View.OnClickListener {

    final DownloadListActivity activity;
    
    public PlaceholderClickListener(DownloadListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Do nothing.
    }

}
