package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallTopActionBarFragment;

/**
 * Passes every click to the fragment's toogleMorePopuWin and ignores the clicked view.
 */
public class ActionBarClickListener implements View.OnClickListener{
	private final MallTopActionBarFragment fragment;
	
	public ActionBarClickListener(MallTopActionBarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		MallTopActionBarFragment.toogleMorePopuWin(fragment);
	}

}
