/*
 * Handles the reply to the member account query on the handler's thread. For what 102 it stores
 * the returned member and refreshes the displayed amount, or toasts the failing status or a parse
 * error. Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.MemberAcountActivity;
import com.fenvero.microearn.entity.MemberWithGlobal;

/**
 * 获取账户的Handler
 *
 */
public class MemberAccountHandler extends Handler {
	final MemberAcountActivity activity;

	public MemberAccountHandler(MemberAcountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 102:// 查询用户成功
			// The progress bar is hidden first so that it disappears whatever the outcome below.
			MemberAcountActivity.getProgressBar(activity).setVisibility(View.GONE);
			MemberWithGlobal memberWithGlobal = (MemberWithGlobal) msg.obj;
			if (memberWithGlobal != null) {
				if ("1".equals(memberWithGlobal.getStatus())
						&& memberWithGlobal.getMember() != null) {
					MemberAcountActivity.setMember(activity, memberWithGlobal.getMember());
					MemberAcountActivity.refreshAmount(activity);//刷新用户账户信息
				} else {
					Toast.makeText(MemberAcountActivity.getHostActivity(activity),
							"status=" + memberWithGlobal.getStatus(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MemberAcountActivity.getHostActivity(activity),
						"服务器返回数据无法解析", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
