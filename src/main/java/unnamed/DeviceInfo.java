/*
 * Keeps device and app details behind an Observable. The constructor records the URL-encoded model
 * name and the display metrics and density. It also registers a receiver that refreshes
 * networkConnected whenever connectivity changes. Package, label and telephony identifiers are
 * read lazily by loadDeviceInfo, which a getter calls when its field is empty. getInstance does
 * not build anything; it returns the object the application provides.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.fenvero.microearn.MicroEarnApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceInfo extends Observable {

    @SuppressLint("NewApi")
    public DeviceInfo(Context context) {

        try {

            // UTF-8 support is required of every Java runtime, so the empty catch is not expected
            // to run; if it did, model would stay null.
            this.model = URLEncoder.encode(Build.MODEL, "UTF-8");

        } catch (UnsupportedEncodingException e1) {

        }

        this.displayMetrics = context.getResources().getDisplayMetrics();

        // The same density value is read again from the metrics. dpToPx relies on this field.
        this.density = context.getResources().getDisplayMetrics().density;

        try {

            // If any step in this block throws, the later steps are skipped. The receiver may then
            // be unregistered and networkConnected stays false.
            listeners = new CopyOnWriteArrayList();

            networkConnected = NetworkUtil.isNetworkAvailable(context);

            IntentFilter filter = new IntentFilter();

            // This action string is the value of ConnectivityManager.CONNECTIVITY_ACTION.
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

            // Field initializers run before the constructor body, so networkReceiver already
            // exists here.
            context.registerReceiver(networkReceiver, filter);

        } catch (Exception e) {

        }

        // isNetworkConnected and loadDeviceInfo read this field, so they depend on the constructor
        // having finished.
        this.context = context;
    }

    /**
     * Synchronized and static, this returns the instance held by the application's
     * getRequestManager.
     */
    public synchronized static DeviceInfo getInstance() {

        return (MicroEarnApplication.getInstance().getRequestManager());

    }

    /**
     * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. With
     * density 1.5, 3dp gives 4.5+0.5=5.0, which becomes 5. With 1dp it gives 1.5+0.5=2.0, which
     * becomes 2.
     */
    public int dpToPx(float dp) {

        return ((int) (density * dp + .5f));
    }

    /**
     * This queries NetworkUtil on every call rather than returning the networkConnected field that
     * the receiver keeps up to date.
     */
    public boolean isNetworkConnected() {

        return NetworkUtil.isNetworkAvailable(this.context);
    }

    /**
     * All fields are filled in one pass. A NameNotFoundException stops the pass at the failing
     * call and leaves the later fields unchanged. Other exceptions are not caught here and reach
     * the getter's caller.
     */
    private void loadDeviceInfo() {

        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo;

        try {
            packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);

            this.versionName = packageInfo.versionName;

            this.versionCode = packageInfo.versionCode;

            ApplicationInfo appInfo = packageManager.getApplicationInfo(
                    this.context.getPackageName(),
                    PackageManager.GET_META_DATA);

            this.appName = String.valueOf(appInfo.loadLabel(packageManager));

            this.packageName = this.context.getPackageName();

            TelephonyManager tm = (TelephonyManager) this.context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            this.deviceId = tm.getDeviceId();

            this.subscriberId = tm.getSubscriberId();

            this.simSerialNumber = tm.getSimSerialNumber();

            this.line1Number = tm.getLine1Number();

            this.androidId = android.provider.Settings.Secure.getString(

            this.context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    public String getVersionName() {

        // The check is on emptiness, so a value that stays null or empty triggers a full reload on
        // every call.
        if (TextUtils.isEmpty(this.versionName)) {

            loadDeviceInfo();
        }

        return (this.versionName);
    }

    public String getDeviceId() {

        if (TextUtils.isEmpty(this.deviceId)) {

            loadDeviceInfo();
        }

        return (this.deviceId);
    }

    public String getSubscriberId() {

        if (TextUtils.isEmpty(this.subscriberId)) {

            loadDeviceInfo();
        }

        return (this.subscriberId);
    }

    /**
     * This returns the reference cached in the constructor.
     */
    public DisplayMetrics getDisplayMetrics2() {

        return (this.displayMetrics);
    }

    CopyOnWriteArrayList listeners;

    /**
     * Set in the constructor and afterwards only by networkReceiver.
     */
    boolean networkConnected;

    Context context;

    private String versionName;

    private int versionCode;

    private String packageName;

    private String appName;

    private String model;

    private float density;

    /**
     * SDK level and release string are read once, when the object is created.
     */
    private int sdkInt = android.os.Build.VERSION.SDK_INT;

    private String release = android.os.Build.VERSION.RELEASE;

    private String deviceId;

    private String subscriberId;

    private String simSerialNumber;

    private String line1Number;

    private String androidId;

    private DisplayMetrics displayMetrics;

    // 监听网络连接变化
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // The state is re-queried through the broadcast's context instead of being read from the
        // intent extras.
        @Override
        public void onReceive(Context ctx, Intent intent) {
            networkConnected = NetworkUtil.isNetworkAvailable(ctx);
        }
    };
}
