/*
 * Waits for an animation on ExchangedDetailFragment to end and then calls
 * ExchangedDetailFragment.bindListeners(fragment). The start, repeat and cancel callbacks are
 * empty, so the call happens once per end event.
 */
package unnamed;

import com.fenvero.microearn.activity.ExchangedDetailFragment;
import com.nineoldandroids.animation.Animator;

public class ExchangedDetailAnimatorListener implements Animator.AnimatorListener
{
    final ExchangedDetailFragment fragment;

    public ExchangedDetailAnimatorListener(ExchangedDetailFragment fragment)
    {
        this.fragment = fragment;
    }
    public void onAnimationCancel(Animator animator)
    {

    }
    public void onAnimationEnd(Animator animator)
    {
        ExchangedDetailFragment.bindListeners(fragment);
    }
    public void onAnimationRepeat(Animator animator)
    {

    }
    public void onAnimationStart(Animator animator)
    {

    }
}
