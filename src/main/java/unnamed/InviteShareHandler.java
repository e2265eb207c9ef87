/*
 * A Handler that only keeps the invite fragment it was built for; it overrides no message handling
 * of its own.
 */
package unnamed;

import android.os.Handler;

import com.fenvero.microearn.activity.InviteFragement;

/**
 * 邀请页分享回调（AppUtils.shareContent 打开分享选择后通知）。
 */
public class InviteShareHandler extends Handler {
	final InviteFragement fragment;

	public InviteShareHandler(InviteFragement fragment) {
		this.fragment = fragment;
	}
}
