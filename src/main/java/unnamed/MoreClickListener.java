/*
 * Click listener that keeps no state of its own; every click is passed to
 * MallTopActionBarFragment.togglePopupFor with its fragment, which decides whether to show or
 * hide.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.MallTopActionBarFragment;

/**
 * Shows or hides the fragment's "more" popup menu.
 */
public class MoreClickListener implements View.OnClickListener {
	private final MallTopActionBarFragment fragment;

	public MoreClickListener(MallTopActionBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MallTopActionBarFragment.togglePopupFor(fragment);
	}
}
