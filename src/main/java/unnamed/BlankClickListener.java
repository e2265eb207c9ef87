package unnamed;

import android.view.View;

import com.yyxu.download.activities.DownloadListActivity;

/**
 * Click listener tied to a download-list activity whose onClick ignores the click, and the held
 * activity reference is not read here.
 */
public class BlankClickListener implements View.OnClickListener {

    final DownloadListActivity activity;
    
    public BlankClickListener(DownloadListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Do nothing.
    }

}
