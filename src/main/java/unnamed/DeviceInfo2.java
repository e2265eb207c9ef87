/*
 * Static helpers that read telephony identifiers and display metrics through the application
 * context returned by MicroEarnApplication.getAppContext(). They take no Context argument and
 * depend on that context being available when called.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fenvero.microearn.MicroEarnApplication;

public class DeviceInfo2 {

    /**
     * 获取SubscriberId
     * @return  SubscriberId
     */
    public static String getSubscriberId() {
        TelephonyManager tm = (TelephonyManager) MicroEarnApplication
                .getAppContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
        // A missing telephony service or a null subscriber id yields a fixed placeholder of
        // sixteen zeros instead of null.
        if (tm == null || tm.getSubscriberId() == null) {
            return "0000000000000000";
        } else {
            return tm.getSubscriberId();
        }
    }

    /**
     * 获取DeviceId
     * @return  设备ID
     */
    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) MicroEarnApplication
                .getAppContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
        // Stays "" when tm is null or getDeviceId throws, because the exception is swallowed. A
        // null returned by the platform call is passed through unchanged.
        String deviceId = "";
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
        }
        return deviceId;
    }
    
    public static int getScreenWidth(){
        // Width in physical pixels, not dp.
        return MicroEarnApplication.getAppContext().getResources().getDisplayMetrics().widthPixels; 
    }

    public static float getScreenDensity(){
        // Scale factor from dp to pixels, e.g. 2.0 means 100 dp spans 200 px.
        return MicroEarnApplication.getAppContext().getResources().getDisplayMetrics().density;
    }
}
