/*
 * Closes the screen on any click by finishing the activity that hosts the given top action bar
 * fragment.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallTopActionBarFragment;

public class BackClickListener2 implements View.OnClickListener {
	private final MallTopActionBarFragment fragment;
	
	public BackClickListener2(MallTopActionBarFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		MallTopActionBarFragment.getHostActivity(fragment).finish();
	}

}
