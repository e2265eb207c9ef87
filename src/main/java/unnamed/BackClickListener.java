/*
 * Click handler for a top action bar's back button: it finishes the activity that hosts the given
 * fragment, which closes that screen.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.MallTopActionBarFragment;

/**
 * Finishes the fragment's host activity.
 */
public class BackClickListener implements View.OnClickListener {
	private final MallTopActionBarFragment fragment;

	public BackClickListener(MallTopActionBarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MallTopActionBarFragment.getHostActivity(fragment).finish();
	}
}
