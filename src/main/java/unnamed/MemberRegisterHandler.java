/*
 * Closes the registration progress dialog for every message it receives, if that dialog exists and
 * is showing. Only what 3 also shows a long toast; every other code just closes the dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvero.microearn.activity.MemberRegisterActivity;

public class MemberRegisterHandler extends Handler
{
	final MemberRegisterActivity activity;
	
	public MemberRegisterHandler(MemberRegisterActivity memberregisteractivity)
	{
		super();
		activity = memberregisteractivity;
	}

	public void handleMessage(Message message)
	{
		if (MemberRegisterActivity.getProgressDialog(activity) != null
				&& MemberRegisterActivity.getProgressDialog(activity).isShowing())
		{
			MemberRegisterActivity.getProgressDialog(activity).dismiss();
		}
		switch (message.what)
		{
		case 3: // '\003'
			Toast toast = Toast.makeText(activity, "验证码错误", Toast.LENGTH_LONG);
			toast.show();
			break;

		default:
			break;
		}
	}
}
