/*
 * Scroll listener for list views that also gets a callback naming a scrolled view.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

public abstract interface ViewScrollListener extends AbsListView.OnScrollListener
{
  public abstract void onViewScrolled(View paramView);
}
