/*
 * Countdown timer for the income page's rolling notice. On each tick it slides the current notice
 * text out. The listener it attaches, which is the fragment's animatorListener, then swaps in the
 * next notice and slides it back in. The timer does nothing when it finishes.
 */
package unnamed;

import android.os.CountDownTimer;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenvero.microearn.activity.IncomeFragement;

/**
 * 滚动公告计时器：每个间隔把当前公告滑出，动画结束后 NoticeAnimatorListener 换上下一条。
 */
public class NoticeCountDownTimer extends CountDownTimer {
	final IncomeFragement fragment;

	public NoticeCountDownTimer(IncomeFragement fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// With zero or one notice nothing moves, so a single notice stays on screen.
		if (fragment.scrollNoticeList.size() > 1) {
			// The composer is kept on the fragment so that it can reach the running animation.
			fragment.animComposer = YoYo.with(Techniques.SlideOutUp).duration(500)
					.withListener(fragment.animatorListener);
			fragment.animComposer.playOn(IncomeFragement.getNoticeText(fragment));
		}
	}

	@Override
	public void onFinish() {
	}
}
