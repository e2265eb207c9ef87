/*
 * Lock screen that shows a clock, a weekday label, an advert wallpaper and two price labels.
 * onCreate binds the views, starts LockScreenService, schedules timeTask on clockTimer and
 * registers screenReceiver for call, screen on/off and custom advert and share-cancel actions.
 * Each onStart runs refreshAdvert, which picks a random unexpired advert and wallpaper from the
 * ORMLite cache, or asks the service to fetch a new list. It then shows the wallpaper from the
 * shared bitmap cache, or loads it through AdvertBitmapTask, whose callback onAdvertLoaded
 * displays it only while the screen is off. The static accessors let other classes reach the
 * private fields, and onDestroy releases the database, handler messages, timers and receiver.
 */
package com.fenvero.microearn.lockscreen;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache;
import com.fenvero.microearn.entity.LuckScreenWallpaperEntity;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.lockscreen.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdvertBitmapTask;
import unnamed.AdvertLoadCallback;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.CachedBitmapDrawable;
import unnamed.LockScreenClockUpdater;
import unnamed.LockScreenDelayTask;
import unnamed.LockScreenHandler;
import unnamed.LockScreenReceiver;
import unnamed.LockScreenRefreshTask;

/**
 * 锁屏页面
 * 
 */
public class LockScreenActivity extends BaseActivity implements AdvertLoadCallback {
    /**
     * 更新时间message
     */
    public static int msgTimeUpdate = 1;
    /**
     * 广告切换message
     */
    public static int msgAdRefresh = 2;

    SharedPreferences lockScreenPrefs;
    /**
     * Created in onCreate to run timeTask and cancelled in onDestroy.
     */
    Timer clockTimer;

    private BitmapLruCache bitmapCache;// 壁纸缓存
    private ImageView bdImageView;// 广告背景图
    private NotificationManager notificationManager;// 通知消息
    private TextView timeView, weekView, leftPriceView, rightPriceView;
    private SliderRelativeLayout sliderLayout;
    private PowerManager powerManager;

    /**
     * Set in onCreate to the moment the activity was created, in milliseconds.
     */
    private Long screenOnTime = 0L;

    /**
     * Formats with at most two decimals and no trailing zeros, e.g. 3.456 gives "3.46" and 3.0
     * gives "3".
     */
    private DecimalFormat decimalFormat;
    /**
     * Read it through getDatabaseHelper, which creates it on first use; onDestroy closes it and
     * sets it to null.
     */
    private DatabaseHelper databaseHelper;
    private RandomAdvertEntity advertEntity;

    /**
     * At most one wallpaper load is tracked; loadWallpaper cancels the previous one before
     * replacing it.
     */
    private AdvertBitmapTask loadTask = null;

    /**
     * Can be swapped through setRefreshTimer; onDestroy cancels it and sets it to null, because a
     * cancelled Timer cannot schedule again.
     */
    private Timer refreshTimer = new Timer();

    private TimerTask refreshTask = new LockScreenRefreshTask(this);

    /**
     * The bg_ulock drawable is shown while loading, for an empty URI and on failure, and images
     * are cached both in memory and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.bg_ulock)
            .showImageForEmptyUri(R.drawable.bg_ulock)
            .showImageOnFail(R.drawable.bg_ulock).cacheInMemory(true)
            .cacheOnDisc(true).displayer(new SimpleBitmapDisplayer()).build();

    int pendingState = -1;

    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the
     * activity's.
     */
    private BroadcastReceiver screenReceiver = new LockScreenReceiver(this);

    /**
     * 时间等信息定时刷新
     */
    private TimerTask timeTask = new LockScreenDelayTask(this);

    /**
     * 时间更新任务
     */
    public Runnable hideRunnable = new LockScreenClockUpdater(this);

    /**
     * Also handed to sliderLayout; onDestroy removes its pending msgAdRefresh and msgTimeUpdate
     * messages.
     */
    private Handler mainHandler = new LockScreenHandler(this);

    public static RandomAdvertEntity setAdvertEntity(LockScreenActivity activity,
            RandomAdvertEntity advertEntity) {
        activity.advertEntity = advertEntity;
        return advertEntity;
    }

    public static Timer setRefreshTimer(LockScreenActivity activity, Timer refreshTimer) {
        activity.refreshTimer = refreshTimer;
        return refreshTimer;
    }

    /**
     * This wrapper and the two that follow all call onStop directly, which runs only the callback
     * body and does not make the system stop the activity.
     */
    public static void callOnStop(LockScreenActivity activity) {
        activity.onStop();
    }

    public static void performStop(LockScreenActivity activity) {
        activity.onStop();
    }

    public static void invokeOnStop(LockScreenActivity activity) {
        activity.onStop();
    }

    public static void triggerRefreshAdvert(LockScreenActivity activity) {
        activity.refreshAdvert();
    }

    public static Handler getMainHandler(LockScreenActivity activity) {
        return activity.mainHandler;
    }

    public static TextView getTimeView(LockScreenActivity activity) {
        return activity.timeView;
    }

    public static TextView getWeekView(LockScreenActivity activity) {
        return activity.weekView;
    }

    public static TextView getRightPriceView(LockScreenActivity activity) {
        return activity.rightPriceView;
    }

    public static RandomAdvertEntity getAdvertEntity(LockScreenActivity activity) {
        return activity.advertEntity;
    }

    public static TextView getLeftPriceView(LockScreenActivity activity) {
        return activity.leftPriceView;
    }

    public static Timer getRefreshTimer(LockScreenActivity activity) {
        return activity.refreshTimer;
    }

    public static TimerTask getRefreshTask(LockScreenActivity activity) {
        return activity.refreshTask;
    }

    @Override
    public void onAttachedToWindow() {
        // On API 10 and below, the window type is switched to TYPE_KEYGUARD_DIALOG before super
        // runs; newer versions keep the default type.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            Window window = this.getWindow();
            window.setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        }
        super.onAttachedToWindow();
    }

    private void initViews() {
        sliderLayout = (SliderRelativeLayout) this
                .findViewById(R.id.sliderLayout);
        // The slider posts its messages to the same handler as the rest of the activity.
        sliderLayout.setMainHandler(mainHandler);

        rightPriceView = (TextView) findViewById(R.id.txt_lockscreenati_rightprice);
        leftPriceView = (TextView) findViewById(R.id.txt_lockscreennati_leftprice);
        timeView = (TextView) findViewById(R.id.txt_lockscreennati_time);
        weekView = (TextView) findViewById(R.id.txt_lockscreennati_week);
        bdImageView = (ImageView) findViewById(R.id.img_lockscreen_bd);

        // Both price labels start hidden, and showAdvert decides their visibility later.
        leftPriceView.setVisibility(View.INVISIBLE);
        rightPriceView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示广告
     */
    private void showAdvert(BitmapDrawable drawable) {
        // These empty defaults mean that with no advert or wallpaper both labels also get empty
        // text.
        String leftMoney = "";
        String rightMoney = "";

        if ((advertEntity == null) || advertEntity.getWallpaper() == null) {
            this.leftPriceView.setVisibility(View.INVISIBLE);
            this.rightPriceView.setVisibility(View.INVISIBLE);
        } else {

            int generalizeType = AppUtils.parseInt(advertEntity.getWallpaper()
                    .getGeneralizeType());
            String url = advertEntity.getWallpaper().getUrl();
            AppLogger.debug("LockScreenActivity", "广告url ＝ " + url);

            // A URL whose trimmed form starts with "tel" forces type 3, whatever the stored
            // generalize type says.
            if (!TextUtils.isEmpty(url) && url.trim().startsWith("tel")) {
                generalizeType = 3;
            }

            AppLogger.debug("LockScreenActivity", "广告类型：" + generalizeType);

            // 设置布局和交互事件
            sliderLayout.setAdType(generalizeType);

            this.bdImageView.setImageDrawable(drawable);

            leftMoney = advertEntity.getLeftMoney();
            rightMoney = advertEntity.getRightMoney();

            // The right label shows only when checkTime accepts the right error time and more than
            // rightPaddingTime ms have passed since rightLastTime, e.g. a last time 70000 ms ago
            // with padding 60000 makes it visible.
            if (AppUtils.checkTime(advertEntity.getWallpaper()
                    .getRightErrorTime().longValue())) {
                long rightPadding = advertEntity.getWallpaper()
                        .getRightPaddingTime();
                long rightLastTime = advertEntity.getWallpaper()
                        .getRightLastTime();
                if (System.currentTimeMillis() - rightLastTime > rightPadding) {
                    rightPriceView.setVisibility(View.VISIBLE);
                } else {
                    rightPriceView.setVisibility(View.INVISIBLE);
                }
            } else {
                rightPriceView.setVisibility(View.INVISIBLE);
            }
            // The left label uses the same padding rule, without the checkTime gate.
            long leftPadding = advertEntity.getWallpaper().getLeftPaddingTime();
            long leftLastTime = advertEntity.getWallpaper().getLeftLastTime();

            if (System.currentTimeMillis() - leftLastTime > leftPadding) {
                leftPriceView.setVisibility(View.VISIBLE);
            } else {
                leftPriceView.setVisibility(View.INVISIBLE);
            }
        }

        // Text is set in both branches, so hidden labels also hold the current values.
        this.leftPriceView.setText(leftMoney);
        rightPriceView.setText(rightMoney);
    }

    /**
     * 加载壁纸
     */
    @SuppressLint("NewApi")
    public void loadWallpaper(RandomAdvertEntity advertEntity,
            AdvertLoadCallback callback) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new AdvertBitmapTask(bitmapCache, null, callback);

        // 高版本使用线程池方式，否则使用单个线程方式
        try {
            // From Honeycomb on, the task runs on THREAD_POOL_EXECUTOR, so it is not queued behind
            // other AsyncTasks as it would be with the serial default there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new RandomAdvertEntity[] { advertEntity });
            } else {
                loadTask.execute(advertEntity);
            }
        } catch (Exception ex) {
            AppLogger.error("LockScreenActivity", ex.toString());
        }
    }

    /**
     * 广告加载完成
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onAdvertLoaded(Map map) {
        // A load that finishes while the screen is on is dropped, leaving advertEntity and the
        // views unchanged.
        if (powerManager.isScreenOn()) {
            return;
        }

        // Missing keys yield null; a null entity makes showAdvert hide and clear both labels.
        advertEntity = (RandomAdvertEntity) map.get("RandomAdvertEntity");
        CachedBitmapDrawable bitmap = (CachedBitmapDrawable) map
                .get("CacheableBitmapDrawable");

        showAdvert(bitmap);

    }

    private DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = DatabaseHelper.getInstance(this);
        }
        return databaseHelper;
    }

    /**
     * 从缓存中加载广告
     */
    private RandomAdvertEntity loadCachedAdvert() throws SQLException {
        // 从缓存中读取
        Dao advertDao = getDatabaseHelper()
                .getAdvertDao();
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences appGlobalPrefs = getSharedPreferences(
                "AppGlobalParams", 0);

        // One request intent serves both cache-miss cases below.
        Intent i = new Intent(this, LockScreenService.class);
        i.setAction("com.fenvero.microearn.ACTION_REQUEST_LOCK_SCREEN_AD_LIST");

        // 读取广告更新时间
        long changeTime = AppUtils.parseInt(appGlobalPrefs.getString(
                "param_lockscreen_advert_change_time", "0")) * 1000L;

        // The preference holds seconds, e.g. "30" gives 30000 ms; a value of 0 falls back to ten
        // minutes (600000 ms).
        if (changeTime == 0) {
            changeTime = 10 * 1000 * 60;
        }

        AppLogger.debug("LockScreenActivity", "广告数据重新获取间隔时间：" + changeTime + "毫秒");

        // 首先从缓存中读取
        List<RandomAdvertEntity> entities = advertDao.queryBuilder().where()
                .ge("LastInsertTime", System.currentTimeMillis() - changeTime)
                .query();
        // Only rows inserted within the last changeTime ms count; with 600000, a row from 300000
        // ms ago qualifies and one from 700000 ms ago does not.
        if (entities == null || entities.size() <= 0) {
            // With no fresh rows, the service is asked for a new list and the method returns null;
            // the fetched data cannot appear in this call.
            startService(i);
        } else {
            AppLogger.debug("LockScreenActivity", "使用数据库缓存中没过期的数据");
            // Picks a uniformly random advert among the fresh rows, and later a random wallpaper
            // among its own.
            int index = new Random().nextInt(entities.size());
            RandomAdvertEntity advertEntity = entities
                    .get(index);

            // 获得壁纸
            Dao wallpaperDao = getDatabaseHelper()
                    .getWallpaperDao();
            List<LuckScreenWallpaperEntity> wallpaperEntities = wallpaperDao
                    .queryBuilder().where()
                    .eq("AdvertId", advertEntity.getAdvertId()).query();
            // An advert that has no wallpaper rows also triggers a service request.
            if (wallpaperEntities == null || wallpaperEntities.size() <= 0) {
                startService(i);
            } else {
                AppLogger.debug("LockScreenActivity", "使用数据库缓存中没过期的数据的壁纸");
                LuckScreenWallpaperEntity wallpaperEntity = wallpaperEntities
                        .get(new Random().nextInt(wallpaperEntities.size()));
                // The wallpaper is attached to the entity, so callers read it through
                // getWallpaper.
                advertEntity.setWallpaper(wallpaperEntity);
                return advertEntity;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lock_screen);

        // The bitmap cache comes from the application, so it outlives this activity.
        bitmapCache = MicroEarnApplication.fromContext((Context) this).getBitmapCache();
        // 初始化views
        initViews();

        // 启动服务
        this.startService(new Intent(this, LockScreenService.class));

        lockScreenPrefs = getSharedPreferences("LockScreenData", MODE_PRIVATE);

        clockTimer = new Timer();

        // The first run comes after 200 ms, then one every 2000 ms, on the timer's own thread.
        clockTimer.schedule(timeTask, 200, 2000);
        screenOnTime = System.currentTimeMillis();// 开屏时间

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction("com.fenvero.microearn.ACTION_LOCK_SCREEN_AD");
        filter.addAction("com.fenvero.microearn.ACTION_SHARE_CANCEL");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);

        // 两位小数
        decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setMaximumFractionDigits(2);

        this.notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // powerManager must exist before any load completes; loads start in onStart, which follows
        // onCreate.
        powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
    }

    @Override
    protected void onDestroy() {
        // After closing, the field is nulled, so a later getDatabaseHelper would fetch a new
        // instance.
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }

        // Pending messages are removed so none is handled after destruction.
        if (mainHandler != null) {
            mainHandler.removeMessages(msgAdRefresh);
            mainHandler.removeMessages(msgTimeUpdate);
        }

        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    /** 屏蔽返回键和Home键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is checked through the event's key code and Home through keyCode; both are consumed
        // by returning true.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // loveView is forced visible on every resume.
        if (findViewById(R.id.loveView).getVisibility() != View.VISIBLE) {
            findViewById(R.id.loveView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLogger.debug("LockScreenActivity", "onStart");

        // 刷新广告数据
        refreshAdvert();
    }

    private void refreshAdvert() {
        // 读取广告信息
        try {
            // On SQLException the assignment is skipped, so advertEntity keeps its previous value.
            advertEntity = loadCachedAdvert();
        } catch (SQLException e) {
            AppLogger.debug("LockScreenActivity", "读取数据中的广告数据发生异常");
            e.printStackTrace();
        }

        // With no advert or no wallpaper address, the method returns and the current display
        // stays.
        if (advertEntity == null
                || advertEntity.getWallpaper().getWallpaperAddress() == null) {
            return;
        }

        String url = advertEntity.getWallpaper().getWallpaperAddress();
        if (TextUtils.isEmpty(url)) {
            AppLogger.debug("LockScreenActivity", "壁纸图片链接地址为空，不作任何数据显示！");
            return;
        }
        // cache

        CachedBitmapDrawable bitmap = bitmapCache
                .get(url);

        // A cache hit is shown at once, even with the screen on; a miss loads with this activity
        // as the callback, so onAdvertLoaded applies the screen-off check.
        if (bitmap != null) {
            AppLogger.debug("LockScreenActivity", "使用内存中的壁纸图片显示壁纸！");
            showAdvert(bitmap);
        } else {
            // 加载壁纸数据
            loadWallpaper(advertEntity, this);
        }
    }

    /**
     * 星期显示文字
     */
    public String formatWeekday(Calendar ca) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and one character is appended to the
        // prefix, e.g. a Wednesday gives 4 and "星期三".
        String weekStr = "星期";
        if (ca.get(Calendar.DAY_OF_WEEK) == 1) {
            weekStr += "天";
        }
        if (ca.get(Calendar.DAY_OF_WEEK) == 2) {
            weekStr += "一";
        }
        if (ca.get(Calendar.DAY_OF_WEEK) == 3) {
            weekStr += "二";
        }
        if (ca.get(Calendar.DAY_OF_WEEK) == 4) {
            weekStr += "三";
        }
        if (ca.get(Calendar.DAY_OF_WEEK) == 5) {
            weekStr += "四";
        }
        if (ca.get(Calendar.DAY_OF_WEEK) == 6) {
            weekStr += "五";
        }
        if (ca.get(Calendar.DAY_OF_WEEK) == 7) {
            weekStr += "六";
        }
        return weekStr;
    }

}
