/*
 * Reacts to three request results on the reset activity's handler, each first dismissing the
 * progress dialog. Code 101 checks the phone number, 102 delivers a validate code and 103 reports
 * the reset itself. A 101 reply with status "-1" chains straight into a 102 request for the same
 * number, so the flow is: check the number, then fetch the code. Statuses "1" and "-2" only show
 * toasts, and any other status does nothing. A null message object shows the same generic error
 * toast in every case.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvero.microearn.activity.MemberPasswordResetActivity;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.ValidateCode;

public class MemberPasswordResetHandler extends Handler
{
	final MemberPasswordResetActivity activity;
	
	public MemberPasswordResetHandler(MemberPasswordResetActivity memberpasswordresetactivity)
	{
		super();
		activity = memberpasswordresetactivity;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		ResponseGlobal responseglobal;
		ValidateCode validatecode;
		switch (message.what)
		{	
		case 101:
			if (MemberPasswordResetActivity.getProgressDialog(activity) != null)
			{
				MemberPasswordResetActivity.getProgressDialog(activity).dismiss();
			}
			responseglobal = (ResponseGlobal) message.obj;
			if (responseglobal != null)
			{
				// Status "-1" is the one status that moves the flow on, by sending request 102
				// with the number the activity holds.
				if ("-1".equals(responseglobal.getStatus()))
				{
					MemberPasswordResetActivity.sendRequest(activity, 102, MemberPasswordResetActivity.getNumber(activity));
				} else if ("1".equals(responseglobal.getStatus()))
				{
					Toast.makeText(MemberPasswordResetActivity.getHostActivity(activity),
							"\u624b\u673a\u53f7\u7801\u672a\u6ce8\u518c", Toast.LENGTH_SHORT).show();
				} else if ("-2".equals(responseglobal.getStatus()))
				{
					Toast.makeText(MemberPasswordResetActivity.getHostActivity(activity),
							"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
				}
			} else
			{
				Toast toast = Toast.makeText(
						MemberPasswordResetActivity.getHostActivity(activity),
						"\u8bbf\u95ee\u51fa\u9519", Toast.LENGTH_SHORT);
				toast.show();
			}
			break;
			
		case 102:
			if (MemberPasswordResetActivity.getProgressDialog(activity) != null)
			{
				MemberPasswordResetActivity.getProgressDialog(activity).dismiss();
			}
			validatecode = (ValidateCode) message.obj;
			if (validatecode != null)
			{
				if ("1".equals(validatecode.getStatus()))
				{
					// A status of "1" with an empty code shows nothing. Only a non-empty code is
					// stored on the activity and acknowledged with a toast.
					if (!TextUtils.isEmpty(validatecode.getCode()))
					{
						MemberPasswordResetActivity.setMobile(activity, validatecode.getCode());
						Toast.makeText(MemberPasswordResetActivity.getHostActivity(activity),
								"\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u53d1\u9001", Toast.LENGTH_SHORT).show();
					}
				} else
				{
					// Any other status shows the error text carried in the reply.
					Toast.makeText(MemberPasswordResetActivity.getHostActivity(activity),
							validatecode.getError(), Toast.LENGTH_SHORT).show();
				}
			} else
			{
				Toast.makeText(MemberPasswordResetActivity.getHostActivity(activity),
						"\u8bbf\u95ee\u51fa\u9519", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 103:
			if (MemberPasswordResetActivity.getProgressDialog(activity) != null)
			{
				MemberPasswordResetActivity.getProgressDialog(activity).dismiss();
			}
			responseglobal = (ResponseGlobal) message.obj;
			if (responseglobal != null)
			{
				// Only status "1" closes the screen. Any other status shows the reply's error text
				// and leaves the user on the form to try again.
				if ("1".equals(responseglobal.getStatus()))
				{
					Toast.makeText(MemberPasswordResetActivity.getHostActivity(activity),
							"\u5bc6\u7801\u5df2\u53d1\u9001\u5230\u624b\u673a\uff0c\u8bf7\u5c3d\u5feb\u4fee\u6539", Toast.LENGTH_LONG).show();
					activity.finish();
				} else
				{
					Toast toast = Toast.makeText(
							MemberPasswordResetActivity.getHostActivity(activity),
							responseglobal.getError(), Toast.LENGTH_LONG);
					toast.show();
				}
			} else
			{
				Toast.makeText(MemberPasswordResetActivity.getHostActivity(activity),
						"\u8bbf\u95ee\u51fa\u9519", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
