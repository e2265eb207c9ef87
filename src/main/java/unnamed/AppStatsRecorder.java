/*
 * Writes usage records (launches, device details, page visits, earning operations and SMS code
 * timings) through ormlite DAOs from DatabaseHelper. Every write goes through save, which logs
 * failures instead of throwing, so callers never see a database error. A page visit takes two
 * calls: the start time is kept in visitStarts under the page's class name and becomes a
 * PageVisitInfo when the matching end arrives. clearStoredRecords empties the per-event tables and
 * leaves the device and installed-app tables alone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.db.statistics.DatabaseHelper;
import com.fenvero.microearn.entity.AppInstalled;
import com.fenvero.microearn.entity.AppMsgGetTime;
import com.fenvero.microearn.entity.AppOperationInfo;
import com.fenvero.microearn.entity.AppOtherRuningInfo;
import com.fenvero.microearn.entity.AppStatusInfo;
import com.fenvero.microearn.entity.MobileDeviceInfo;
import com.fenvero.microearn.entity.PageVisitInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 统计埋点：写入 ormlite.db 的统计表（db/statistics/DatabaseHelper）。
 */
public class AppStatsRecorder {

	private static final String TAG = "AppStatsRecorder";

	/** 页面进入时间，键为页面（Activity/Fragment）类名 */
	private static final Map<String, Date> visitStarts = new HashMap<String, Date>();

	/**
	 * Returns null on failure. The null then fails at the caller's next DAO call, inside the
	 * caller's own try, and is logged there.
	 */
	public static Dao getDao2(Class clazz, Context context) {
		try {
			return DatabaseHelper.getInstance(context).getDao(clazz);
		} catch (Exception e) {
			AppLogger.error(TAG, e.toString());
			return null;
		}
	}

	private static void save(Object record, Context context) {
		try {
			getDao2(record.getClass(), context).create(record);
		} catch (Exception e) {
			AppLogger.error(TAG, e.toString());
		}
	}

	private static String getMobile(Context context) {
		String phone = AppUtils.getPhone(context);
		// getPreference gives "" for a missing phone, so an unset login falls back to the
		// application's phoneNumber.
		return phone != null && phone.length() > 0 ? phone : MicroEarnApplication.phoneNumber;
	}

	public static void recordInstalledApp(AppInstalled installed, Context context) {
		save(installed, context);
	}

	public static void recordAppOperation(String advertId, String amount, int direction, int wallpaperId,
			Context context) {
		AppOperationInfo info = new AppOperationInfo();
		info.setMobile(getMobile(context));
		// advertId and amount are parsed leniently: non-numeric text is stored as 0.
		info.setAdvertId(AppUtils.parseInt(advertId));
		info.setAmount(AppUtils.parseDouble(amount));
		info.setDirection(direction);
		info.setWallpaperId(wallpaperId);
		info.setWriteTime(new Date());
		save(info, context);
	}

	/** 上传后清除已记录的统计数据（设备信息和已下载应用保留） */
	public static void clearStoredRecords(Context context) {
		Class[] tables = { AppStatusInfo.class, AppOperationInfo.class, AppMsgGetTime.class, PageVisitInfo.class,
				AppOtherRuningInfo.class };
		for (Class table : tables) {
			try {
				TableUtils.clearTable(DatabaseHelper.getInstance(context).getConnectionSource(), table);
			} catch (Exception e) {
				AppLogger.error(TAG, e.toString());
			}
		}
	}

	public static MobileDeviceInfo loadDeviceInfo(Context context) {
		try {
			List list = getDao2(MobileDeviceInfo.class, context).queryForAll();
			// The last row queryForAll returns is taken as the current device. An empty table or
			// an error gives null.
			return list.isEmpty() ? null : (MobileDeviceInfo) list.get(list.size() - 1);
		} catch (Exception e) {
			AppLogger.error(TAG, e.toString());
			return null;
		}
	}

	/** 后台线程：启动时记录一次应用启动，并在没有设备信息时写入本机信息 */
	public static Thread getWorkerThread() {
		// The thread is returned unstarted, so the caller must call start; the database writes
		// then run off the main thread.
		return new Thread("AppStatsRecorder") {
			@Override
			public void run() {
				Context context = MicroEarnApplication.getAppContext();
				try {
					AppStatusInfo status = new AppStatusInfo();
					status.setPhoneNumber(getMobile(context));
					status.setType(1);
					status.setWriteTime(new Date());
					save(status, context);
					// The device row is written only when none exists, so later launches keep the
					// first one.
					if (loadDeviceInfo(context) == null) {
						DeviceInfo device = DeviceInfo.getInstance();
						MobileDeviceInfo info = new MobileDeviceInfo();
						info.setIMEI(device.getDeviceId());
						info.setIMSI(device.getSubscriberId());
						info.setMobile(getMobile(context));
						info.setModel(Build.MODEL);
						info.setOsVersion(Build.VERSION.RELEASE);
						info.setAppVersion(device.getVersionName());
						save(info, context);
					}
				} catch (Exception e) {
					AppLogger.error(TAG, e.toString());
				}
			}
		};
	}

	public static void startPageVisit(Activity activity) {
		visitStarts.put(activity.getClass().getName(), new Date());
	}

	public static void endPageVisit(Activity activity) {
		recordVisit(activity.getClass().getName(), activity);
	}

	public static void recordFragmentVisit(Fragment fragment, boolean visible) {
		if (visible) {
			visitStarts.put(fragment.getClass().getName(), new Date());
		} else if (fragment.getActivity() != null) {
			recordVisit(fragment.getClass().getName(), fragment.getActivity());
		}
	}

	private static void recordVisit(String page, Context context) {
		// remove pairs each start with a single end, so a second end call for the same page
		// records nothing.
		Date in = visitStarts.remove(page);
		if (in == null) {
			return;
		}
		Date out = new Date();
		PageVisitInfo info = new PageVisitInfo();
		info.setCurrentPage(page);
		info.setInTime(in);
		info.setOutTime(out);
		// Stay time in seconds with a fraction: 2500 ms gives 2.5.
		info.setPageStopTime((out.getTime() - in.getTime()) / 1000.0);
		info.setMobile(getMobile(context));
		info.setWriteTime(out);
		save(info, context);
	}

	/** 短信验证码：发送时间与收到时间（yyyy-MM-dd HH:mm:ss） */
	public static void recordMsgGetTime(String sendTime, String getTime, Context context) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		AppMsgGetTime info = new AppMsgGetTime();
		try {
			// If sendTime fails to parse, getTime is never parsed either; the record is still
			// saved with both times left unset.
			info.setSendTime(sendTime == null ? null : format.parse(sendTime));
			info.setGetTime(getTime == null ? null : format.parse(getTime));
		} catch (Exception e) {
			AppLogger.error(TAG, e.toString());
		}
		info.setPhoneNumber(getMobile(context));
		save(info, context);
	}
}
