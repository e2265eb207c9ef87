/*
 * Runnable that, when it runs, scrolls the held scroll view fully up to its top edge.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.widget.XScrollView;

public class ScrollTopTask
    implements Runnable
{

    public ScrollTopTask(XScrollView xscrollview)
    {
        scrollView = xscrollview;
    }

    public void run()
    {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    final XScrollView scrollView;
}
