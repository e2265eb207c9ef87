/*
 * Click listener on the download list that opens the traffic statistics screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.yyxu.download.activities.DownloadListActivity;
import com.yyxu.download.activities.TrafficStatActivity;

public class OpenTrafficClickListener implements View.OnClickListener {

    final DownloadListActivity activity;
    
    public OpenTrafficClickListener(DownloadListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The download-list activity serves as the context of the explicit intent, and it also
        // starts the new screen.
        Intent intent = new Intent(activity, TrafficStatActivity.class);
        activity.startActivity(intent);
    }

}
