/*
 * Reacts to connectivity broadcasts on behalf of AppDownLoadService. It refreshes the service's
 * stored ConnectivityManager and active NetworkInfo. When no available network remains, it cancels
 * the download notifications, broadcasts an error action and shows a toast. Intents with any other
 * action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.services.AppDownLoadService;

public class NetworkChangeReceiver extends BroadcastReceiver {
	
	final AppDownLoadService service;
	
	public NetworkChangeReceiver(final AppDownLoadService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Both values are refreshed on every broadcast so the checks below see the current
			// network.
			AppDownLoadService.setConnectivityManager(service, (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE));
			AppDownLoadService.setNetworkInfo(service, AppDownLoadService.getConnectivityManager(service).getActiveNetworkInfo());
			if (AppDownLoadService.getNetworkInfo(service) != null && AppDownLoadService.getNetworkInfo(service).isAvailable()) {
				AppDownLoadService.getNetworkInfo(service).getTypeName();
			} else {
				String error = "网络异常，下载服务停止！";
				// no network: cancel every download notification
				while(service.taskIndex>0) {
					AppDownLoadService.getNotificationManager(service).cancel(service.taskIndex);
					service.taskIndex--;
				}
				Intent receiver = new Intent();
				receiver.setAction("android.basic.notification.click.error");
				service.sendBroadcast(receiver);
				Toast.makeText(MicroEarnApplication.getAppContext(), error, 2000).show();
			}
		}
	}
}
