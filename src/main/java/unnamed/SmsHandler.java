/*
 * Handler for the password-reset screen. A message with what 1 carries the code read from an SMS.
 * That code is put into the code field, and the time from sending to arrival is recorded.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.activity.ForgetPwdFirstActivity;

/**
 * 验证码获取结果Handler (password reset): what 1 carries the code read from the SMS.
 */
public class SmsHandler extends Handler {
	final ForgetPwdFirstActivity activity;

	public SmsHandler(ForgetPwdFirstActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ForgetPwdFirstActivity.getCodeEdit(activity).setText((String) msg.obj);
			// Pairs the time the code was sent with the current date, so the delay can be
			// recorded.
			AppStatsRecorder.recordMsgGetTime(ForgetPwdFirstActivity.getSendTime(activity),
					AppUtils.getCurrentDate(), activity);
			break;
		}
		super.handleMessage(msg);
	}
}
