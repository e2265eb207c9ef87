/*
 * Ends the guide on any click by calling the activity's finishGuide.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallTraduceActivity;

public class TraduceClickListener implements View.OnClickListener {
	private final MallTraduceActivity activity;

	public TraduceClickListener(MallTraduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MallTraduceActivity.finishGuide(activity);
	}

}
