package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;

/**
 * Consumes clicks without doing anything.
 */
public class EmptyClickListener implements View.OnClickListener{
	private final MemberLoginActivity activity;
	
	public EmptyClickListener(MemberLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}

}
