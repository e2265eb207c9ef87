/*
 * Content observer for the password-reset screen that makes the activity read the SMS code again
 * on every change it is told about, including its own changes.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.fenvero.microearn.activity.ForgetPwdFirstActivity;

/**
 * 短信内容观察者 (password reset): each change of the SMS store reads the code again.
 */
public class SmsObserver extends ContentObserver {
	final ForgetPwdFirstActivity activity;

	public SmsObserver(ForgetPwdFirstActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		activity.readSmsCode();
	}
}
