/*
 * Pays out the reward for advertised apps once they have stayed installed for a day. Each start
 * compares the stored AppInstalled records with the labels of installed packages. When a record's
 * app was installed at least minInstallAge ago, it sends a commission request to
 * LockScreenService, deletes the record and stops itself. Until such a match happens, onDestroy
 * starts the service again, so it keeps coming back.
 */
package com.fenvero.microearn.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.entity.AppInstalled;
import com.fenvero.microearn.entity.LuckScreenWallpaperEntity;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.lockscreen.LockScreenService;
import com.j256.ormlite.dao.Dao;

import java.util.List;

import unnamed.AppStatsRecorder;

/**
 * 该服务用于后台检查广告应用是否已安装
 * 
 */
public class CheckAppIsInstalledService extends Service {

	/**
	 * Set only after a payout. While it is false, onDestroy restarts the service.
	 */
	private boolean	done	= false;

	private Dao						appInstalledDao;

	private String tag = "CheckAppIsInstalledService";

	PackageManager packageManager;

	List installedPackages;

	/**
	 * 24*60*60*1000 = 86,400,000 ms, which is one day and still fits in an int.
	 */
	private int minInstallAge = 1*24*60*60*1000;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appInstalledDao = AppStatsRecorder.getDao2(AppInstalled.class, MicroEarnApplication.getAppContext());
		packageManager = getPackageManager();
		installedPackages = packageManager.getInstalledPackages(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!done) {
			startService(new Intent(this, CheckAppIsInstalledService.class));
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onStart(Intent intent, int startId) {
		try {
			installedPackages = packageManager.getInstalledPackages(0);
			List<AppInstalled> installeds = appInstalledDao.queryForAll();
			for (AppInstalled installed : installeds) {
				for (Object object : installedPackages) {
					PackageInfo packageInfo = (PackageInfo) object;
					String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
					// Matching uses the visible app label, trimmed and case-insensitive, not the
					// package name. Two apps with the same label therefore both match.
					if (appName.trim().toLowerCase().equals(installed.getName().trim().toLowerCase())) {
						long installTime = packageInfo.firstInstallTime;
						long now = System.currentTimeMillis();
						// 检测下载的应用已安装满指定时间
						if (installTime <= now - minInstallAge) {
							RandomAdvertEntity advert = new RandomAdvertEntity();
							// A non-numeric advert or wallpaper id throws NumberFormatException.
							// The outer catch swallows it, which ends the whole pass.
							advert.setAdvertId(Integer.parseInt(installed.getAdverId()));
							advert.setLeftMoney(installed.getLeftMoney());
							LuckScreenWallpaperEntity wallpaper = new LuckScreenWallpaperEntity();
							wallpaper.setId(Integer.parseInt(installed.getWallpaperId()));
							advert.setWallpaper(wallpaper);
							// 启动锁屏服务，记录用户业务
							Intent serviceIntent = new Intent(getApplicationContext(), LockScreenService.class);
							serviceIntent.setAction("com.fenvero.microearn.ACTION_COMMISSION_RECORD");
							serviceIntent.putExtra("RandomAdvertEntity", advert);
							serviceIntent.putExtra("direction", "left");
							startService(serviceIntent);
							// 删除数据库记录
							appInstalledDao.delete(installed);
							done = true;
							stopSelf();
							// break leaves only the package loop, so later records are still
							// checked in this same pass.
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart(intent, startId);
	}
}
