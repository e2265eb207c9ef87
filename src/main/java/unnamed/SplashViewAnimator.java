/*
 * Slide-up animation for the splash background: the view starts half its parent's height below its
 * place and moves up to its normal position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 启动的动画
 * 
 */
class SplashViewAnimator extends BaseViewAnimator
{
	final SplashAnimationRunnable runnable;

	SplashViewAnimator(SplashAnimationRunnable runnable) {
		super();
		this.runnable = runnable;
	}

	/* (non-Javadoc)
	 * @see com.daimajia.androidanimations.library.BaseViewAnimator#prepare(android.view.View)
	 */
	@Override
	protected void prepare(View target) {//让动画整体向上滑动
		// For a parent 1000 px tall, the view starts 500 px lower and ends at a translationY of 0.
		int distance = ((ViewGroup)target.getParent()).getHeight() / 2;
		getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationY", distance, 0));
	}
}
