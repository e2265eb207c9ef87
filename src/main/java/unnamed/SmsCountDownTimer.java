/*
 * Countdown timer for the resend button on the password-reset screen. While it runs, each tick
 * shows the seconds left. When it finishes, it restores the button's background and label and
 * makes it clickable again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.ForgetPwdFirstActivity;

/**
 * 倒计时秒表 (password reset)
 */
public class SmsCountDownTimer extends CountDownTimer {
	final ForgetPwdFirstActivity activity;

	public SmsCountDownTimer(ForgetPwdFirstActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		ForgetPwdFirstActivity.getSendButton(activity).setBackgroundResource(R.drawable.yanzhengbut);
		ForgetPwdFirstActivity.getSendButton(activity).setText("获取验证码");
		ForgetPwdFirstActivity.getSendButton(activity).setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division cuts off the rest: 59800 ms left shows as 59s.
		ForgetPwdFirstActivity.getSendButton(activity).setText(millisUntilFinished / 1000 + "s后重新获取");
	}
}
