/*
 * Switches the splash screen from the centred logo to the login form and background, then animates
 * both. The form fades in over 3 seconds while the background slides up over 2 seconds through
 * SplashViewAnimator.
 */
package unnamed;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenvero.microearn.activity.SplashActivity;

/**
 * 启动页动画
 * 
 */
public class SplashAnimationRunnable implements Runnable {
	final SplashActivity activity;

	public SplashAnimationRunnable(SplashActivity splashActivity) {
		super();
		this.activity = splashActivity;
	}

	@Override
	public void run() {
		SplashActivity.getLoginForm(activity).setVisibility(
				View.VISIBLE);// 输入框区域动画
		SplashActivity.getLogoImage(activity).setVisibility(
				View.GONE);// 正中间logo消失
		SplashActivity.getBackgroundImage(activity)
				.setVisibility(View.VISIBLE);// 背景动画
		YoYo.with(Techniques.FadeIn).duration(3000)
				.playOn(SplashActivity.getLoginForm(activity));
		// prepare reads the background's parent height, so the parent must already be laid out
		// when this runs.
		BaseViewAnimator animator = new SplashViewAnimator(this);
		animator.setDuration(2000);
		animator.animate(SplashActivity.getBackgroundImage(activity));
	}
}
