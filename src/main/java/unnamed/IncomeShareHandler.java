/*
 * A Handler that only keeps the income fragment it was built for; it overrides no message handling
 * of its own.
 */
package unnamed;

import android.os.Handler;

import com.fenvero.microearn.activity.IncomeFragement;

/**
 * 收益页分享回调（AppUtils.shareContent 打开分享选择后通知）。
 */
public class IncomeShareHandler extends Handler {
	final IncomeFragement fragment;

	public IncomeShareHandler(IncomeFragement fragment) {
		this.fragment = fragment;
	}
}
