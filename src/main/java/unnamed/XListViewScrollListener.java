/*
 * Scroll listener with an extra onScrollFinished callback that receives a view.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

public interface XListViewScrollListener extends AbsListView.OnScrollListener {

	public void onScrollFinished(View view);
}
