/*
 * Animation listener for the income page's rolling notice. Each time a slide-out ends, it advances
 * the fragment's shared noticeIndex and shows that notice's date and summary. It then rebinds the
 * click to that notice and slides the text back in. NoticeCountDownTimer starts the slide-outs, so
 * the two together cycle through scrollNoticeList.
 */
package unnamed;

import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenvero.microearn.activity.IncomeFragement;
import com.fenvero.microearn.entity.NoticeEntity;
import com.nineoldandroids.animation.Animator;

/**
 * 公告滑出结束后显示下一条滚动公告（时间 + 摘要），并滑入。
 */
public class NoticeAnimatorListener implements Animator.AnimatorListener {
	final IncomeFragement fragment;

	public NoticeAnimatorListener(IncomeFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// Returning on an empty list keeps the modulo below from dividing by zero.
		if (fragment.scrollNoticeList.isEmpty()) {
			return;
		}
		// The index wraps around: with 3 notices, index 2 moves on to 0.
		fragment.noticeIndex = (fragment.noticeIndex + 1) % fragment.scrollNoticeList.size();
		NoticeEntity notice = (NoticeEntity) fragment.scrollNoticeList.get(fragment.noticeIndex);
		TextView noticeText = IncomeFragement.getNoticeText(fragment);
		// Keeps the first ten characters of the create time, so that value must be at least ten
		// characters long or substring throws.
		noticeText.setText(notice.getCreateTime().substring(0, 10) + "   " + notice.getSummary());
		// A new listener is set for each notice, so a tap always opens the notice now on screen.
		noticeText.setOnClickListener(new NoticeClickListener(fragment, notice));
		YoYo.with(Techniques.SlideInUp).duration(500).playOn(noticeText);
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}
}
