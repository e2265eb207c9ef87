/*
 * Takes the result of a feedback submission from msg.obj and acts on its numeric status on the
 * handler's thread. Status 1 shows the message and closes the form, -1 forces a new login, and -2
 * only shows the error.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.activity.MemberAdviseFillActivity;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.entity.AdviceStatus;

/**
 * 用户反馈填写Activity的Handler
 *
 */
public class AdviseFillHandler extends Handler {
	final MemberAdviseFillActivity activity;

	public AdviseFillHandler(MemberAdviseFillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be an AdviceStatus; msg.what is not checked.
		AdviceStatus adviceStatus = (AdviceStatus) msg.obj;

		// Any status other than 1, -1 or -2 matches no case and nothing happens.
		switch (AppUtils.parseInt(adviceStatus.getStatus())) {
		case 1:
			activity.showError(adviceStatus.getError());
			activity.finish();
			break;
		case -1:
			activity.showError(adviceStatus.getError() + ",请重新登录");
			activity.finish();
			// The login screen is opened and the saved login state and user cache are cleared, so
			// the next session starts logged out.
			activity.startActivity(new Intent(activity,
					MemberLoginActivity.class));
			AppUtils.clearLoginState(activity);
			AppUtils.clearUserCache(activity);
			break;
		case -2:
			activity.showError(adviceStatus.getError());
			break;
		}
	}
}
