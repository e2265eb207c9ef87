/*
 * Click handler that calls the static refresh of its XScrollView on any click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.widget.XScrollView;

public class XScrollViewClickListener implements View.OnClickListener {
	final XScrollView scrollView;
	public XScrollViewClickListener(XScrollView scrollView) {
		this.scrollView = scrollView;
	}
	@Override
	public void onClick(View v) {
		XScrollView.refresh(scrollView);
	}
}
