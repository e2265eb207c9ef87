package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.StoreClassificationActivity;

public class ClassificationHandler extends Handler {
	private final StoreClassificationActivity activity;
	
	public ClassificationHandler(StoreClassificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Code 0 makes the loaded bean's list the adapter data. Code 1 shows the bean's error
		// text when there is a bean. Other codes are ignored.
		switch (msg.what) {
		case 0:
			StoreClassificationActivity.setClassifications(activity, StoreClassificationActivity.getClassificationBean(activity).getList());
			StoreClassificationActivity.getListView(activity).setAdapter(new ClassificationAdapter(activity));
			break;
		case 1:
			if (StoreClassificationActivity.getClassificationBean(activity) != null) {
				Toast.makeText(activity, StoreClassificationActivity.getClassificationBean(activity).getError(), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

}
