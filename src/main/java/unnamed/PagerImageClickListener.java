/*
 * Click handler attached to each pager image; its onClick does nothing, so taps have no effect.
 */
package unnamed;

import android.view.View;

class PagerImageClickListener implements View.OnClickListener {
	final ImagePagerAdapter pagerAdapter;
	PagerImageClickListener(ImagePagerAdapter pagerAdapter) {
		this.pagerAdapter=pagerAdapter;
	}

	@Override
	public void onClick(View v) {
	}
}
