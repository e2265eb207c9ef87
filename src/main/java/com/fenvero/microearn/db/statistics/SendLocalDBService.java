package com.fenvero.microearn.db.statistics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.Timer;

import unnamed.AppStatsRecorder;
import unnamed.SendLocalDbTask;
import unnamed.ApiRequests;
import unnamed.ResultCallback;
import unnamed.AppUtils;

/**
 * Each start submits local statistics at most once. Any callback stops the service.
 */
public class SendLocalDBService extends Service implements ResultCallback {
	
	private String className = getClass().getSimpleName();
	Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences sp = getSharedPreferences("AppGlobalParams", 
				Context.MODE_PRIVATE);
		// A missing flag reads as "0", which turns submission off.
		String status = sp.getString("param_statistics_submit_available", "0");
		if (AppUtils.parseInt(status) == 1) {
			// 格式为 "策略:参数"
			String value = sp.getString("param_statistics_submit_strategy", "1:");
			// With no stored strategy the default "1:" uploads at once. A value with no colon
			// stops the service.
			if (value.contains(":")) {
				switch (AppUtils.parseInt(value.substring(0, value.indexOf(":")))) {
					case 1:
						ApiRequests.uploadDeviceInfo(this, this);
						break;
					case 2:
						// 延迟若干小时后提交
						String s = value.substring(value.indexOf(":") + 1, value.length());
						double hours = AppUtils.parseDouble(s);
						timer = new Timer();
						// The delay is given in hours, e.g. 1.5 hours gives 5,400,000 ms.
						timer.schedule(new SendLocalDbTask(
								this), (long) (hours * 60 * 60 * 1000));
						break;
					case 3:
						ApiRequests.uploadDeviceInfo(this, this);
						break;
					// Any other strategy number starts nothing and leaves the service running.
					default:
						break;
				}
			} else {
				// 配置错误
				stopSelf();
			}
		} else {
			// 后台关闭
			stopSelf();
		}
	}

	@Override
	public void onProgress(int step, int max) {
		stopSelf();
	}

	@Override
	public void onResult(int result, Object data) {
		// Stored records are cleared whatever the result code is.
		AppStatsRecorder.clearStoredRecords(this);
		stopSelf(); 	// 暂无其它处理
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
