/*
 * Runs the blocking login off the main thread and signals the activity's handler: 1 when the
 * response status is "1", else 0, including for a null response.
 */
package unnamed;

import com.fenvero.microearn.activity.mall.MemberLoginActivity;

class LoginThread extends Thread {
	final LoginClickListener owner;

	LoginThread(LoginClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Stored first because LoginHandler reads it back from the activity.
		MemberLoginActivity.setResponseParam(owner.activity, LoginManager.getInstance().login(MemberLoginActivity.getUserName(owner.activity), MemberLoginActivity.getPassword(owner.activity)));
		if (MemberLoginActivity.getResponseParam(owner.activity) != null && MemberLoginActivity.getResponseParam(owner.activity).status.equals("1")) {// 登陆成功
			MemberLoginActivity.getHandler(owner.activity).sendEmptyMessage(1);
		} else {// 登陆失败
			MemberLoginActivity.getHandler(owner.activity).sendEmptyMessage(0);
		}
	}
}
