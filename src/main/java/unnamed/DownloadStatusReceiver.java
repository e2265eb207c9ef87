/*
 * Updates one AppDetailActivity's download controls from broadcast intents, choosing a branch by
 * the intent's action string. Cancel and error put retry text on the download button and make it
 * clickable again. Downloading moves the progress button to the "downloadProgress" extra.
 * Download-over fills the progress button to 100 and then calls submitInstallRecord.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.AppDetailActivity;
import com.fenvero.microearn.widget.WithProgressButton;

public class DownloadStatusReceiver extends BroadcastReceiver {
    
	/**
	 * The receiver holds the activity strongly for as long as the receiver itself is referenced.
	 */
	final AppDetailActivity activity;

	public DownloadStatusReceiver(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// The four checks are separate ifs, but the action strings are distinct, so at most one
		// branch runs for each intent.
		if (action.equals("android.basic.notification.click.cancel"))
		{
			AppDetailActivity.getDownloadButton(activity).setText("下载异常,点击重新下载");        
			AppDetailActivity.getDownloadButton(activity).setClickable(true);
		}

		if (action.equals("android.basic.notification.click.downloadover"))
		{
			((WithProgressButton)activity.findViewById(R.id.activity_appdetail_lin_downloadparent)).setProgress(100);
			activity.submitInstallRecord();
		}

		// Unlike the cancel branch, the error branch also restores the button's background and
		// white text.
		if (action.equals("android.basic.notification.click.error"))
		{
			AppDetailActivity.getDownloadButton(activity).setText("网络出错,点击重新下载");
			AppDetailActivity.getDownloadButton(activity).setBackgroundResource(R.drawable.yanzhengbut);
			AppDetailActivity.getDownloadButton(activity).setTextColor(Color.WHITE);
			AppDetailActivity.getDownloadButton(activity).setClickable(true);
		}
		if (action.equals("android.basic.notification.click.downloading"))
		{
			// When the extra is missing, the progress reads as 0, so the bar drops to empty
			// instead of keeping its last value.
			int progress = intent.getIntExtra("downloadProgress", 0);
			((WithProgressButton)activity.findViewById(R.id.activity_appdetail_lin_downloadparent)).setProgress(progress);
			AppDetailActivity.getDownloadButton(activity).setTextColor(Color.WHITE);
		}
	}
}
