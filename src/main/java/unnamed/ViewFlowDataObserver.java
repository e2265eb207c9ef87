/*
 * When a ViewFlow's adapter data changes, it looks for the child at the selected position among
 * the adapter's items. If that child is found, its index becomes the selected position, and the
 * views are then refreshed.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.fenvero.microearn.widget.ViewFlow;

public class ViewFlowDataObserver extends DataSetObserver {

	final ViewFlow flow;
	
	public ViewFlowDataObserver(ViewFlow flow) {
		this.flow = flow;
	}
	
	@Override
    public void onChanged() {
		
		final View child = flow.getChildAt(ViewFlow.getSelectedPosition(flow));
        if(child != null) {
            for (int i = 0; i < ViewFlow.getAdapter(flow).getCount(); i++) {
                // The child view is compared with each adapter item; if none matches, the old
                // selected position is kept.
                if(child.equals(ViewFlow.getAdapter(flow).getItem(i))) {
                    ViewFlow.setSelectedPosition(flow, i);
                    break;
                }
            }
        }
        flow.refreshViews();
    }

    @Override
    public void onInvalidated() {
    }
}
