/*
 * Fetches the store's classifications for the activity's agent id, but only while DeviceInfo
 * reports a network connection; offline, no message is sent at all.
 */
package unnamed;

import com.fenvero.microearn.activity.mall.StoreClassificationActivity;

public class ClassificationLoader implements Runnable {
	private final StoreClassificationActivity activity;
	
	public ClassificationLoader(StoreClassificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (DeviceInfo.getInstance().isNetworkConnected()) {
			StoreClassificationActivity.setAdapter(activity, StoreClassificationParser.getInstance());
			StoreClassificationActivity.setClassificationBean(activity, StoreClassificationActivity.getAdapter(activity).fetchClassifications(StoreClassificationActivity.getAgentId(activity)));
			// The handler reads the bean back from the activity, so it is stored there before
			// message 0 (bean present) or 1 (null) is sent.
			if (StoreClassificationActivity.getClassificationBean(activity) != null) {
				StoreClassificationActivity.getHandler(activity).sendEmptyMessage(0);
			} else {
				StoreClassificationActivity.getHandler(activity).sendEmptyMessage(1);
			}
		}
	}
}
