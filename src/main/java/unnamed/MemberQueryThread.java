/*
 * Fetches one account's member record through the shared requestor on a background thread. The
 * result, null included, is posted to the activity's handler under the caller's what code;
 * MemberAccountHandler acts on 102.
 */
package unnamed;

import android.os.Message;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.MemberAcountActivity;
import com.fenvero.microearn.entity.MemberWithGlobal;

/**
 * 查询用户最新账户线程
 *
 */
public class MemberQueryThread extends Thread {
	final MemberAcountActivity activity;
	final String account;
	final int messageWhat;

	public MemberQueryThread(MemberAcountActivity activity, String account,
			int messageWhat) {
		super();
		this.activity = activity;
		this.account = account;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		MemberWithGlobal memberWithGlobal = BaseActivity.getRequestor().getMember(account);
		Message msg = new Message();
		msg.what = messageWhat;
		msg.obj = memberWithGlobal;
		MemberAcountActivity.getHandler(activity).sendMessage(msg);
	}
}
