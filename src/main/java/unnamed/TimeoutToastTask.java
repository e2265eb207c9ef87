/*
 * Shows a request-timeout toast on the application context when run.
 */
package unnamed;

import com.fenvero.microearn.MicroEarnApplication;

final class TimeoutToastTask implements Runnable {
	@Override
	public void run() {
		ToastUtil.showToast(MicroEarnApplication.getAppContext(), "请求超时");
	}
}
