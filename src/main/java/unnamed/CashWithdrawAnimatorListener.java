/*
 * Waits for an animation run on CashWithDrawalToAlipayFragment to end and then calls the
 * fragment's static bindListeners. The start, repeat and cancel callbacks do nothing, so the end
 * event is the only thing this listener acts on.
 */
package unnamed;

import com.fenvero.microearn.activity.CashWithDrawalToAlipayFragment;
import com.nineoldandroids.animation.Animator;

public class CashWithdrawAnimatorListener implements Animator.AnimatorListener
{
    final CashWithDrawalToAlipayFragment fragment;

    public CashWithdrawAnimatorListener(CashWithDrawalToAlipayFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {

    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // bindListeners runs on every end event this animator reports.
        CashWithDrawalToAlipayFragment.bindListeners(fragment);
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {

    }

    @Override
    public void onAnimationStart(Animator animator)
    {

    }

}
