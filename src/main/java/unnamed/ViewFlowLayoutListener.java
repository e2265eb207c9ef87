/*
 * Handles a ViewFlow's global layout by unregistering the flow's layout listener and then
 * selecting the initial position. Removing the listener first means later layouts no longer reset
 * the selection.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.fenvero.microearn.widget.ViewFlow;

public class ViewFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ViewFlow flow;
	
	public ViewFlowLayoutListener(ViewFlow flow) {
		this.flow = flow;
	}
	
	@Override
	public void onGlobalLayout() {
		
		flow.getViewTreeObserver().removeGlobalOnLayoutListener(ViewFlow.getLayoutListener(flow));
        flow.setSelection(ViewFlow.getInitialPosition(flow));
	}

}
