/*
 * Handles login results posted to the login activity's handler. Every message first closes the
 * progress dialog if it is showing. Then what 0 or 2 shows a failure toast, and what 1 saves the
 * session and closes the screen with a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvero.microearn.activity.MemberLoginActivity;

public class MemberLoginHandler extends Handler
{
	final MemberLoginActivity activity;
	
	public MemberLoginHandler(MemberLoginActivity memberloginactivity)
	{
		super();
		activity = memberloginactivity;
	}

	public void handleMessage(Message message)
	{
		if (MemberLoginActivity.getProgressDialog(activity) != null
				&& MemberLoginActivity.getProgressDialog(activity).isShowing())
		{
			MemberLoginActivity.getProgressDialog(activity).dismiss();
		}
		switch (message.what)
		{
		case 0: // '\0'
		case 2: // '\002'
			// Appends the failureReason from the stored response when there is one; otherwise it
			// shows the bare failure text.
			if (MemberLoginActivity.getResponse(activity) != null)
			{
				Toast toast = Toast.makeText(activity,
						(new StringBuilder("登录失败---")).append(MemberLoginActivity.getResponse(activity).failureReason)
								.toString(), 100);
				toast.show();
			} else
			{
				Toast toast1 = Toast.makeText(activity, "登录失败", 100);
				toast1.show();
			}
			break;

		case 1: // '\001'
			Toast.makeText(activity, "登陆成功", Toast.LENGTH_LONG).show();
			// Token and phone are saved before finish, so they are in place when the caller gets
			// the result. The response is read here without a null check, so a success message
			// must come with a stored response.
			AppUtils.saveToken(activity, MemberLoginActivity.getResponse(activity).token);
			AppUtils.saveString(activity, "phone", MemberLoginActivity.getUsername(activity));
			Intent intent = new Intent();
			intent.putExtra("result", "success");
			intent.putExtra("isLoginSuccess", true);
			// The caller sees success along with the "result" and
			// "isLoginSuccess" extras.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;

		default:
			break;
		}
	}
}
