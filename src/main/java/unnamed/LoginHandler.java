/*
 * Receives LoginThread's result on the main thread and dismisses the login progress dialog first
 * for every message. Codes 0 and 2 show a failure toast, with the server's failureReason when a
 * response exists. Code 1 saves the token and the user name as "phone", returns RESULT_OK with the
 * success extras and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;

public class LoginHandler extends Handler {
	private final MemberLoginActivity activity;
	
	public LoginHandler(MemberLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (MemberLoginActivity.getProgressDialog(activity) != null && MemberLoginActivity.getProgressDialog(activity).isShowing()) {
			MemberLoginActivity.getProgressDialog(activity).dismiss();
		}
		switch (msg.what) {
		case 0:// 登录失败
		case 2:// 登录失败
			if (MemberLoginActivity.getResponseParam(activity) != null) {
				Toast.makeText(activity, "登录失败---" + MemberLoginActivity.getResponseParam(activity).failureReason, 100).show();
			}else {
				Toast.makeText(activity, "登录失败", 100).show();
			}
			break;
		case 1:
			Toast.makeText(activity, "登陆成功", Toast.LENGTH_LONG).show();
			// responseParam is non-null here because LoginThread sends 1 only after checking it.
			AppUtils.saveToken(activity, MemberLoginActivity.getResponseParam(activity).token);
			AppUtils.saveString(activity, "phone", MemberLoginActivity.getUserName(activity));
			Intent intent = new Intent();
			intent.putExtra("result", "success");
			intent.putExtra("isLoginSuccess", true);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		}
	}
}
