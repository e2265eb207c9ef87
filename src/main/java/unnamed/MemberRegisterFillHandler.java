/*
 * Handles the registration result posted as what 101. It stores the RegisterResult on the
 * activity, and on success saves the token and phone number and shows the activity's dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvero.microearn.activity.MemberRegisterFillActivity;
import com.fenvero.microearn.entity.RegisterResult;

public class MemberRegisterFillHandler extends Handler
{
	final MemberRegisterFillActivity activity;
	
	public MemberRegisterFillHandler(MemberRegisterFillActivity memberregisterfillactivity)
	{
		super();
		activity = memberregisterfillactivity;
	}

	public void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			break;

		case 101: // 'e'
			if (MemberRegisterFillActivity.getProgressDialog(activity) != null)
			{
				MemberRegisterFillActivity.getProgressDialog(activity).dismiss();
			}
			// Stored on the activity even on failure, so the field always holds the latest reply,
			// including null.
			activity.registerResult = (RegisterResult) message.obj;
			// A null result, a status other than "1" or an empty token all show the same failure
			// toast. Success needs status "1" together with a non-empty token.
			if (activity.registerResult == null)
			{
				Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();
			} else if (!"1".equals(activity.registerResult.status) || TextUtils.isEmpty(activity.registerResult.token))
			{
				Toast.makeText(activity, "注册失败", Toast.LENGTH_SHORT).show();
			} else
			{
				AppUtils.saveString(activity, "token", activity.registerResult.token);
				AppUtils.saveString(activity, "phone", MemberRegisterFillActivity.getPhoneNum(activity));
				MemberRegisterFillActivity.getDialog(activity).show();
			}
			break;
		}
	}
}
