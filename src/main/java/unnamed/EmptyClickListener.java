package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.MemberRegisterActivity;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;

/**
 * The title button 注册: opens registration for requestLogin (101), whose "success" the login
 * screen hands back like its own login.
 */
public class EmptyClickListener implements View.OnClickListener{
	private final MemberLoginActivity activity;
	
	public EmptyClickListener(MemberLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, MemberRegisterActivity.class), 101);
	}

}
