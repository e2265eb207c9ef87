/*
 * Starts an app download from the detail screen when a network is available, and otherwise only
 * shows a toast. A tap puts the app's url, name and icon url into an intent, disables the download
 * button, makes sure the activity's download receiver listens for four notification actions, then
 * starts AppDownLoadService. The receiver-registered flag lives in the activity and is shared
 * across taps.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.fenvero.microearn.activity.AppDetailActivity;
import com.fenvero.microearn.services.AppDownLoadService;

public class AppDownloadClickListener implements View.OnClickListener {
    final AppDetailActivity activity;

    public AppDownloadClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked first, so an offline tap leaves the button clickable and
        // registers nothing.
        if (!AppUtils.isNetworkAvailable((Context) AppDetailActivity.getActivity(activity))) {
            activity.showToast("网络异常,请检查您的网络");
        } else {
            Intent intent = new Intent(activity, AppDownLoadService.class);
            intent.putExtra("url", activity.detail.getUrl());
            intent.putExtra("appname", activity.detail.getName());
            intent.putExtra("iconurl", activity.detail.getIcon());

            // The button is disabled before starting, so a second tap cannot start another
            // download.
            AppDetailActivity.getDownloadButton(activity).setClickable(false);

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.basic.notification.click.cancel");
            filter.addAction("android.basic.notification.click.downloadover");
            filter.addAction("android.basic.notification.click.error");
            filter.addAction("android.basic.notification.click.downloading");
            // 注册广播, once: a retry after a failed try keeps the receiver the first try registered.
            if (!AppDetailActivity.isReceiverRegistered(activity)) {
                activity.registerReceiver(AppDetailActivity.getDownloadReceiver(activity), filter);
            }
            // The flag is written even when it is already true; later taps read it to skip
            // registerReceiver.
            AppDetailActivity.setReceiverRegistered(activity, true);
            activity.startService(intent);
        }
    }
}
