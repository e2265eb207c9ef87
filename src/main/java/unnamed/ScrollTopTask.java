package unnamed;

import com.fenvero.microearn.widget.XScrollView;

/**
 * Wraps one fullScroll call so it can be run later.
 */
public class ScrollTopTask
    implements Runnable
{

    public ScrollTopTask(XScrollView xscrollview)
    {
        scrollView = xscrollview;
    }

    public void run()
    {
        scrollView.fullScroll(33);
    }

    final XScrollView scrollView;
}
