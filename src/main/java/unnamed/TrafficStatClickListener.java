/*
 * Click listener that forwards every click to the traffic statistics activity's static button
 * handler, passing along the held activity.
 */
package unnamed;

import android.view.View;

import com.yyxu.download.activities.TrafficStatActivity;

public class TrafficStatClickListener implements View.OnClickListener {
    
    final TrafficStatActivity activity;

    public TrafficStatClickListener(TrafficStatActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrafficStatActivity.handleButtonClick(activity);
    }

}
