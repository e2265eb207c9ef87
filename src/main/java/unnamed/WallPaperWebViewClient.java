/*
 * Ties the wallpaper page load to the timeout task. When a page finishes, the activity's task is
 * scheduled to fire after 3 seconds. On a load error the timer is cancelled and cleared so that it
 * cannot fire.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvero.microearn.activity.WallPaperWebActivity;

public class WallPaperWebViewClient extends WebViewClient {
	final WallPaperWebActivity activity;

	public WallPaperWebViewClient(WallPaperWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Timer.schedule throws IllegalStateException if the timer was cancelled or the task was
		// already scheduled, for example when a second page finishes. The exception is caught and
		// logged here.
		try {
			//3s后执行定时任务
			if (WallPaperWebActivity.getTimer(activity) != null)
				WallPaperWebActivity.getTimer(activity).schedule(
						WallPaperWebActivity.getTimerTask(activity),
						3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// 取消之前的定时器
		if (WallPaperWebActivity.getTimer(activity) != null) {
			WallPaperWebActivity.getTimer(activity).cancel();
			// Clearing the reference makes later onPageFinished calls skip scheduling.
			WallPaperWebActivity.setTimer(activity, null);
		}
		super.onReceivedError(view, errorCode, description,
				failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

}
