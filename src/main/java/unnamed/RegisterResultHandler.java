/*
 * Receives the SMS verification code, posted as a String with what 1. It writes the code into the
 * code field and records its arrival time for stats, and every message is then passed to the base
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.RegiestActivity;

/**
 * 验证码获取结果Handler
 *
 */
public class RegisterResultHandler extends Handler {
	final RegiestActivity activity;

	public RegisterResultHandler(RegiestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 获取验证码
			EditText codeEdit = (EditText) activity
					.findViewById(R.id.editloginpw);
			codeEdit.setText((String) msg.obj);// 设置控件内容为验证码内容
			// 【埋点】
			AppStatsRecorder.recordMsgGetTime(RegiestActivity.getSessionToken(activity),
					AppUtils.getCurrentDate(), activity);
			break;
		}
		super.handleMessage(msg);
	}
}
