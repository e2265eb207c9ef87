/*
 * Drives the send-code button while the user waits to resend. Each tick shows the whole seconds
 * left, and when the timer finishes the original background, label and clickability come back.
 */
package unnamed;

import android.os.CountDownTimer;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.RegiestActivity;

/** 
 * 倒计时秒表
 *
 */
public class VerifyCodeCountDownTimer extends CountDownTimer {
	final RegiestActivity activity;

	public VerifyCodeCountDownTimer(RegiestActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		//恢复原来的效果
		RegiestActivity.getSendCodeButton(activity).setBackgroundResource(R.drawable.yanzhengbut);
		RegiestActivity.getSendCodeButton(activity).setText("获取验证码");
		// The button becomes clickable again so that another code can be requested.
		RegiestActivity.getSendCodeButton(activity).setClickable(true);
	}

	/**
	 * Integer division truncates, so 59,800 ms left shows as 59s.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		//设置倒计时效果
		RegiestActivity.getSendCodeButton(activity).setText(millisUntilFinished / 1000 + "s后重新获取");
	}
}
