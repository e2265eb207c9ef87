/*
 * Runs the validate-code request on a worker thread. It hands the ValidateCode result to the reset
 * activity's handler under the caller's what code, so the UI work happens on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.MemberPasswordResetActivity;
import com.fenvero.microearn.entity.ValidateCode;

public class MemberPasswordCodeThread extends Thread
{
	final MemberPasswordResetActivity activity;
	final String requestData;
	/**
	 * Chosen by the caller, so the same thread class can feed different handler cases.
	 */
	final int messageWhat;
	
	public MemberPasswordCodeThread(MemberPasswordResetActivity memberpasswordresetactivity, String s, int i)
	{
		super();
		activity = memberpasswordresetactivity;
		requestData = s;
		messageWhat = i;
	}

	public void run()
	{
		ValidateCode validatecode = BaseActivity.getRequestor().getValidateCode(requestData);
		Message message = new Message();
		message.what = messageWhat;
		message.obj = validatecode;
		MemberPasswordResetActivity.getHandler(activity).sendMessage(message);
	}
}
