/*
 * Login button handler: it checks that the user name and then the password are non-empty,
 * prompting for the first one missing. Otherwise it shows a progress dialog and starts
 * LoginThread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;

public class LoginClickListener implements View.OnClickListener {
	final MemberLoginActivity activity;
	
	public LoginClickListener(MemberLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(MemberLoginActivity.getUserName(activity))) {
			Toast.makeText(activity, "请输入用户名", 100).show();
		}else if (TextUtils.isEmpty(MemberLoginActivity.getPassword(activity))) {
			Toast.makeText(activity, "请输入密码", 100).show();
		}else if (!TextUtils.isEmpty(MemberLoginActivity.getUserName(activity)) && !TextUtils.isEmpty(MemberLoginActivity.getPassword(activity))) {
			// The dialog is stored on the activity so LoginHandler can dismiss it when the
			// thread's result arrives, and it is shown before the thread starts.
			MemberLoginActivity.setProgressDialog(activity, new ProgressDialog(activity));
			MemberLoginActivity.getProgressDialog(activity).setIndeterminate(false);
			MemberLoginActivity.getProgressDialog(activity).setMessage("正在登录...");
			MemberLoginActivity.getProgressDialog(activity).show();
			new LoginThread(this).start();
		}
	}
}
