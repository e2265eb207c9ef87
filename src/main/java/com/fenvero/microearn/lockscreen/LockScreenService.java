/*
 * Runs as a background service that restarts itself, fetches lock-screen adverts and submits swipe
 * rewards, both through ApiRequests with itself as the ResultCallback. An
 * ACTION_REQUEST_LOCK_SCREEN_AD_LIST intent starts the ad-list fetch. onResult then broadcasts one
 * randomly chosen advert and wallpaper, replaces the stored advert and wallpaper tables with the
 * new list, and preloads each wallpaper's bitmap into the shared cache. An
 * ACTION_COMMISSION_RECORD intent stores the swiped advert and direction in fields, and the later
 * reward reply reads them to post a notification, record stats and stamp the wallpaper's last
 * reward time. Network failures arrive through onProgress instead.
 */
package com.fenvero.microearn.lockscreen;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache;
import com.fenvero.microearn.entity.LuckScreenWallpaperEntity;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.entity.ResponseUserCommissionEntity;
import com.fenvero.microearn.lockscreen.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import unnamed.AdvertBitmapTask;
import unnamed.AdvertLoadCallback;
import unnamed.ApiRequests;
import unnamed.AppLogger;
import unnamed.AppStatsRecorder;
import unnamed.AppUtils;
import unnamed.ResultCallback;
import unnamed.ScreenOffReceiver;

/**
 * 自己的锁屏服务
 */
public class LockScreenService extends Service implements ResultCallback {

    private final static String TAG = "LockScreenService";

    Handler mHandler = new Handler();

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private BitmapLruCache imageCache;

    private SharedPreferences sp;

    /**
     * Only gates the network-error broadcast in onProgress; a successful list is broadcast
     * regardless. Every ad-list request intent resets it, and it defaults to true when the extra
     * is absent.
     */
    private boolean needBroadcastResult = true; // 获取锁屏广告的结果通知

    /**
     * Holds the server code of the last swipe once onStartCommand has translated it, "2" for left
     * and "1" for right. onResult reads it to pick the timestamp column and the stats direction.
     */
    private String direction = null;

    private String generalizeType = null;

    private NotificationManager nm; // 状态栏消息

    private DecimalFormat priceFormat; // 转换显示数字的格式

    /**
     * Each commission intent overwrites this, and the reward reply reads it later, so a reply
     * always uses whichever advert the most recent commission intent stored.
     */
    private RandomAdvertEntity currentAdvert; // 当前锁屏广告
    // 方便数据的二次使用

    private DatabaseHelper databaseHelper; // 锁屏广告数据库操作

    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(
            LockScreenService.this);

    /**
     * Creates the helper lazily from the DatabaseHelper singleton. onDestroy closes it and nulls
     * the field, so the next call fetches it again.
     */
    private DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = DatabaseHelper.getInstance(this);
        }

        return databaseHelper;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sp = getSharedPreferences("LockScreenData",
                MODE_PRIVATE);

        // Only ACTION_SCREEN_OFF is listened for; Android delivers this broadcast only to
        // receivers registered at runtime like this one, not to receivers declared in the
        // manifest.
        IntentFilter screenUnlockFilter = new IntentFilter();
        screenUnlockFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // 注册屏幕关闭广播
        registerReceiver(screenOffReceiver, screenUnlockFilter);
        // 金额格式转换
        priceFormat = new DecimalFormat("#.##");
        // With "#.##" and at most two fraction digits, 3.456 formats as "3.46" and 2.0 as "2",
        // since trailing zeros are dropped.
        priceFormat.setMaximumFractionDigits(2); // 设置小数点后保留两位有效数字

        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Uses the application-wide bitmap cache, so bitmaps preloaded here land in the same cache
        // that getBitmapCache returns elsewhere.
        imageCache = MicroEarnApplication.fromContext(this).getBitmapCache();
    }

    @Override
    public void onDestroy() {
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }

        unregisterReceiver(screenOffReceiver);

        // 重启锁屏服务
        Intent intent = new Intent(this, LockScreenService.class);
        // Starting the service from onDestroy means a normal stop does not end it. The fresh
        // instance's onCreate registers the receiver again, which is why this instance unregisters
        // first.
        this.startService(intent);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can deliver a null intent, so nothing runs in that case.
        if (intent != null) {
            if ("com.fenvero.microearn.ACTION_REQUEST_LOCK_SCREEN_AD_LIST".equals(intent.getAction())) {
                // 锁屏广告请求操作是否需要广播返回
                needBroadcastResult = intent.getBooleanExtra("needBroacastResult", true);

                // The reply comes back to onResult, or to onProgress on a network error.
                ApiRequests.fetchLockScreenAdList(this, LockScreenService.this);
            }
            else if ("com.fenvero.microearn.ACTION_COMMISSION_RECORD".equals(intent
                    .getAction())) {
                // The extra is the advert the lock screen showed, with its chosen wallpaper;
                // without a wallpaper nothing is submitted.
                currentAdvert = (RandomAdvertEntity) intent
                        .getSerializableExtra("RandomAdvertEntity");
                // 获得当前对象
                if (currentAdvert != null
                        && currentAdvert.getWallpaper() != null) {
                    direction = intent.getStringExtra("direction");
                    generalizeType = currentAdvert.getWallpaper()
                            .getGeneralizeType();
                    String money = "0";

                    // Maps the swipe side to the server code and that side's reward, e.g. "right"
                    // becomes "1" with getRightMoney(). Any other direction keeps money at "0" and
                    // leaves the raw string in direction.
                    if ("left".equals(direction)) {
                        direction = "2";
                        money = currentAdvert.getLeftMoney();
                    } else if ("right".equals(direction)) {
                        direction = "1";
                        money = currentAdvert.getRightMoney();
                    }

                    if (AppUtils.parseAmount(money) != 0) {
                        // 若返回金额为0表示不需要提交服务器
                        ApiRequests.submitAdvertReward(this,
                                LockScreenService.this, "0",
                                String.valueOf(currentAdvert.getAdvertId()),
                                direction, String.valueOf(currentAdvert
                                        .getWallpaper().getId()), money);
                    }

                }
            }
        }

        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY; // 重启service
    }

    @Override
    public void onProgress(int requestType, int freq) {
        // Failures of request type 8 reach listeners as status "-10" with freq appended to the
        // error text, and only when the requesting intent asked for a result.
        if (requestType == 8)
        {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("com.fenvero.microearn.ACTION_LOCK_SCREEN_AD");
            broadcastIntent.putExtra("status", "-10");
            broadcastIntent.putExtra("error", "网络出错" + freq);
            if (needBroadcastResult) {
                MicroEarnApplication.getAppContext().sendBroadcast(broadcastIntent);
            }
        }
        else if(requestType == 12)
        {
            // Failures of request type 12 are only logged; the user sees nothing.
            AppLogger.debug(TAG, "提交佣金失败！" + freq);
        }

    }

    /**
     * 广告存储到数据库
     */
    @Override
    public void onResult(int requestType, Object resultObj) {
        // A null result is ignored. The map carries "status" ("1" on success) and "error", plus
        // either "list" or "item" depending on the request type.
        if (resultObj != null) {
            HashMap<String, Object> result = (HashMap<String, Object>) resultObj;
            String status = (String) result.get("status"); // 状态，1表示成功，其它表示失败
            String msg = (String) result.get("error"); // 提示消息

            if (requestType == 8) {
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("com.fenvero.microearn.ACTION_LOCK_SCREEN_AD");
                broadcastIntent.putExtra("status", status);
                broadcastIntent.putExtra("error", msg);

                // 获取成功
                if ("1".equals(status)) {
                    RandomAdvertEntity advertEntity = new RandomAdvertEntity();
                    ArrayList<RandomAdvertEntity> adList = (ArrayList<RandomAdvertEntity>) result
                            .get("list");
                    // nextInt(size) yields 0..size-1, so with three adverts the index is 0, 1 or
                    // 2. A wallpaper is then picked the same way and set as the advert's single
                    // wallpaper for display.
                    if (adList != null && adList.size() > 0) { // 存储到数据库
                        // 随机选取广告推送
                        advertEntity = adList.get(new Random().nextInt(adList
                                .size()));
                        if (advertEntity.getWallpapers() != null
                                && advertEntity.getWallpapers().size() > 0) {
                            advertEntity
                                    .setWallpaper((LuckScreenWallpaperEntity) advertEntity
                                            .getWallpapers()
                                            .get(new Random()
                                                    .nextInt(advertEntity
                                                            .getWallpapers()
                                                            .size())));
                        }

                        // The broadcast goes out before the database is rewritten, so the lock
                        // screen gets this advert even if persisting below fails. Only a
                        // successful, non-empty list produces a broadcast.
                        broadcastIntent.putExtra("RandomAdvertEntity", advertEntity);
                        // 发送首次广告显示广播
                        sendBroadcast(broadcastIntent);


                        // 根据广告图片，预先下载、处理后的bitmap至内存
                        Dao<RandomAdvertEntity, Integer> advertDao;
                        Dao<LuckScreenWallpaperEntity, Integer> wallpaperDao;
                        try {
                            advertDao = getDatabaseHelper().getAdvertDao();
                            wallpaperDao = getDatabaseHelper()
                                    .getWallpaperDao();
                            // 删除旧的广告列表
                            DeleteBuilder<RandomAdvertEntity, Integer> deleteAdvertBuilder = advertDao
                                    .deleteBuilder();
                            // isNotNull on Id matches every stored row, so each successful reply
                            // replaces the stored adverts and wallpapers rather than adding to
                            // them.
                            deleteAdvertBuilder.where().isNotNull("Id");
                            deleteAdvertBuilder.delete();
                            // 删除旧的广告壁纸背景
                            DeleteBuilder<LuckScreenWallpaperEntity, Integer> deleteWallpaperBuilder = wallpaperDao
                                    .deleteBuilder();
                            deleteWallpaperBuilder.where().isNotNull("Id");
                            deleteWallpaperBuilder.delete();
                            // One timestamp is shared by every advert in this batch.
                            long currentTime = System.currentTimeMillis();
                            // 持久化到本地
                            for (RandomAdvertEntity advertVO : adList) {
                                advertVO.setLastInsertTime(currentTime); // 唯一因子
                                advertDao.createOrUpdate(advertVO);
                                List<LuckScreenWallpaperEntity> wallpaperList = advertVO
                                        .getWallpapers();
                                if (wallpaperList != null
                                        && wallpaperList.size() > 0) {
                                    for (LuckScreenWallpaperEntity wallpaperVO : wallpaperList) {
                                        // Links each wallpaper row to its advert by the advert id
                                        // as a string, since wallpapers live in their own table.
                                        wallpaperVO.setAdvertId(String
                                                .valueOf(advertVO.getAdvertId()));
                                        wallpaperDao.createOrUpdate(wallpaperVO);

                                        // Each wallpaper is preloaded through a throwaway advert
                                        // that wraps just that wallpaper, with no callback. This
                                        // fetches every wallpaper of every advert, not only the
                                        // one broadcast.
                                        RandomAdvertEntity tmpAd = new RandomAdvertEntity();
                                        tmpAd.setWallpaper(wallpaperVO);
                                        preloadAdvert(tmpAd, null);
                                    }
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppLogger.debug(TAG, "status = " + status + "广告壁纸列表数据为空");
                    }

                } else { // 获取失败
                    AppLogger.debug(TAG, "status = " + status + "获取广告壁纸列表数据失败");
                }
            } else if (requestType == 12) {
                // The reply carries the credited amount in "item". It relies on currentAdvert and
                // direction from the commission intent that triggered it.
                ResponseUserCommissionEntity commissionEntity = (ResponseUserCommissionEntity) result
                        .get("item");
                if ("1".equals(status) && commissionEntity != null) {
                    // 弹出提交成功通知框
                    float value = AppUtils.parseAmount(commissionEntity
                            .getAmount());
                    // A zero or negative amount skips the notification, the stats and the
                    // timestamp update, but the amount is still logged.
                    if (value > 0) {
                        msg = "获得佣金" + priceFormat.format(value) + "元";
                        // The fixed id 100 with FLAG_AUTO_CANCEL means a newer reward replaces the
                        // previous notification, and tapping the notification dismisses it.
                        Notification n = new Notification(R.drawable.ic_launcher, msg,
                                System.currentTimeMillis());
                        n.setLatestEventInfo(this, "微赚锁屏",
                                msg, null);
                        n.flags |= Notification.FLAG_AUTO_CANCEL;
                        nm.notify(100, n);

                        try {
                            // Integer.parseInt(direction) throws unless direction holds a numeric
                            // code. The broad catch keeps such a failure from skipping the
                            // timestamp update below.
                            AppStatsRecorder.recordAppOperation(String.valueOf(currentAdvert.getAdvertId()),
                                    String.valueOf(value),
                                    Integer.parseInt(direction),
                                    currentAdvert.getWallpaper().getId().intValue(),
                                    MicroEarnApplication.getAppContext());
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                        // 更新上一次获取佣金时的数据库时间
                        try {
                            UpdateBuilder<LuckScreenWallpaperEntity, Integer> updateBuilder = getDatabaseHelper()
                                    .getWallpaperDao().updateBuilder();
                            // Direction "1" (right) stamps RightLastTime and anything else stamps
                            // LeftLastTime, on the wallpaper row whose Id matches. SelectArg
                            // passes the id as a bound parameter.
                            updateBuilder.updateColumnValue("1".equals(direction) ? "RightLastTime"
                                            : "LeftLastTime",
                                    System.currentTimeMillis());
                            updateBuilder.where().eq("Id", new SelectArg(currentAdvert.getWallpaper().getId()));
                            updateBuilder.update();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                    AppLogger.debug(TAG, "获得佣金" + priceFormat.format(value) + "元");
                } else { // 提交佣金到服务器失败
                    String failMsg = "获取佣金失败！" + msg;
                    Notification n = new Notification(R.drawable.ic_launcher, failMsg,
                            System.currentTimeMillis());
                    n.setLatestEventInfo(this, "微赚锁屏",
                            failMsg, null);
                    n.flags |= Notification.FLAG_AUTO_CANCEL;
                    AppLogger.debug(TAG, "获取佣金失败！" + msg);
                }
            }
        }
    }

    /**
     * 异步线程预下载广告
     *
     * @param advert
     * @param callback
     */
    @SuppressLint("NewApi")
    public void preloadAdvert(RandomAdvertEntity advert, AdvertLoadCallback callback) {

        // The task gets the shared cache and the caller's callback, which may be null, as it is
        // when called from onResult.
        AdvertBitmapTask task = new AdvertBitmapTask(imageCache, null, callback);
        try {
            // From Honeycomb on, plain execute runs tasks one at a time, so the thread pool
            // executor is used to download wallpapers in parallel. Older versions already run
            // execute in parallel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        advert);
            } else {
                task.execute(advert);
            }

        } catch (Exception e) {
            // Failures to start the task, such as a rejected execution when the pool is full, are
            // only logged.
            AppLogger.error(TAG, e.toString());
        }

    }
}
