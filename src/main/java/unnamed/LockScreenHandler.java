/*
 * Handles lock-screen messages for LockScreenActivity, reading and changing its state only through
 * the activity's static accessors. msgTimeUpdate closes the lock screen and may first start a
 * right-side commission record. msgAdRefresh opens the current advert by its type, sends the user
 * to login when there is no token, or asks for a new recommendation when there is no advert.
 * Message 20 refreshes the advert at once and schedules the refresh task on a new Timer five
 * minutes later. 234 to 236 only finish the activity, and 21 is ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.activity.AppDetailActivity;
import com.fenvero.microearn.activity.LoginActivity;
import com.fenvero.microearn.activity.WallPaperWebActivity;
import com.fenvero.microearn.lockscreen.LockScreenActivity;
import com.fenvero.microearn.lockscreen.LockScreenService;

import java.util.Timer;

public class LockScreenHandler extends Handler {

    final LockScreenActivity activity;

    public LockScreenHandler(final LockScreenActivity lockScreenActivity) {
        this.activity = lockScreenActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // An invisible right price view means no commission applies, so the activity only
        // finishes. Otherwise a commission record is started first, when the user is logged in, an
        // advert exists and its right money parses to non-zero.
        if (LockScreenActivity.msgTimeUpdate == msg.what) {

            if (LockScreenActivity.getRightPriceView(activity).getVisibility() == View.INVISIBLE) {
                activity.finish();
            } else {
                if (!TextUtils.isEmpty(AppUtils.getLoginToken(activity)) && LockScreenActivity.getAdvertEntity(activity) != null
                        && AppUtils.parseMoney(LockScreenActivity.getAdvertEntity(activity).getRightMoney()) != 0) {
                    Intent intent = new Intent(activity, LockScreenService.class);
                    // The action plus the "RandomAdvertEntity" and "direction" extras are what
                    // LockScreenService receives; "right" marks which side's money is recorded.
                    intent.setAction("com.fenvero.microearn.ACTION_COMMISSION_RECORD");
                    intent.putExtra("RandomAdvertEntity", LockScreenActivity.getAdvertEntity(activity));
                    intent.putExtra("direction", "right");
                    activity.startService(intent);
                }
                activity.finish();
            }
        } else if (LockScreenActivity.msgAdRefresh == msg.what) {
            // The left price view's visibility decides whether the opened advert screen may grant
            // a commission; the flag goes out with every intent below.
            boolean canGetCommission = true;
            if (LockScreenActivity.getLeftPriceView(activity).getVisibility() == View.INVISIBLE) {
                canGetCommission = false;
            }
            String token = AppUtils.getLoginToken(activity);
            if (TextUtils.isEmpty(token)) { // 如果获取的token不存在，则返回登录界面
                // The activity is not finished here, so the lock screen stays under the login
                // screen.
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else {
                if (LockScreenActivity.getAdvertEntity(activity) != null && LockScreenActivity.getAdvertEntity(activity).getWallpaper() != null) {
                    // The advert type comes from the wallpaper's generalize type, but any URL
                    // starting with "tel" after trimming is forced to 3, e.g. " tel:123" dials no
                    // matter what type the server sent.
                    int genValue = AppUtils.parseGeneralizeType(LockScreenActivity.getAdvertEntity(activity).getWallpaper().getGeneralizeType());
                    String url = LockScreenActivity.getAdvertEntity(activity).getWallpaper().getUrl();
                    AppLogger.debug("LockScreenActivity", "广告url ＝ " + url);
                    if (!TextUtils.isEmpty(url) && url.trim().startsWith("tel")) {
                        genValue = 3;
                    }
                    AppLogger.debug("LockScreenActivity", "广告类型：" + genValue);
                    switch (genValue) {
                        case 0:// 图片
                            // Image and web adverts open the same WallPaperWebActivity and differ
                            // only in the "type" extra, "image" or "net".
                            Intent intent = new Intent(activity, WallPaperWebActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("type", "image");
                            intent.putExtra("canGetCommission", canGetCommission);
                            intent.putExtra("entity", LockScreenActivity.getAdvertEntity(activity));
                            activity.startActivity(intent);
                            activity.finish();
                            break;
                        case 1:// 网页
                            Intent intent2 = new Intent(activity, WallPaperWebActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.putExtra("type", "net");
                            intent2.putExtra("canGetCommission", canGetCommission);
                            intent2.putExtra("entity", LockScreenActivity.getAdvertEntity(activity));
                            activity.startActivity(intent2);
                            activity.finish();
                            break;

                        case 2:// app应用
                            Intent intent3 = new Intent(activity, AppDetailActivity.class);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // App adverts pass the entity inside a Bundle as a Serializable, while
                            // the flag is added straight to the intent; both end up in the same
                            // extras.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", LockScreenActivity.getAdvertEntity(activity));
                            intent3.putExtra("canGetCommission", canGetCommission);

                            intent3.putExtras(bundle);
                            activity.startActivity(intent3);
                            activity.finish();
                            break;

                        case 3:// 拨号链接
                            // The intent variable declared in case 0 is in scope for the whole
                            // switch, so it is assigned again here without a new declaration.
                            intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            activity.startActivity(intent);
                         // 启动服务
                            if (canGetCommission && !TextUtils.isEmpty(token) && LockScreenActivity.getAdvertEntity(activity) != null
                                    && AppUtils.parseMoney(LockScreenActivity.getAdvertEntity(activity).getLeftMoney()) != 0) {
                                // A left-side commission record needs the flag, a token, an advert
                                // and non-zero left money; it uses the application context and
                                // "direction" "left".
                                intent = new Intent(activity.getApplicationContext(), LockScreenService.class);
                                intent.setAction("com.fenvero.microearn.ACTION_COMMISSION_RECORD");
                                intent.putExtra("RandomAdvertEntity", LockScreenActivity.getAdvertEntity(activity));
                                intent.putExtra("direction", "left");
                                activity.startService(intent);
                            }
                            activity.finish();
                            break;

                        // Unknown types do nothing, and the lock screen stays open.
                        default:
                            break;
                    }
                } else { // 如果广告为空，则重新请求推荐接口
                    // The recommend code stays empty when no member info is loaded.
                    String userRecommendCode = "";
                    if (MicroEarnApplication.getMemberInfo() != null) {
                        userRecommendCode = MicroEarnApplication.getMemberInfo().getRecommendcode();
                    }
                    // The recommendation reply goes to the activity's main handler, which leads to
                    // a later advert refresh.
                    AppUtils.requestRecommend(activity, LockScreenActivity.getMainHandler(activity), userRecommendCode);
                }
            }
        } else if (msg.what == 20) {
            // The advert is refreshed at once; any old timer is cancelled before a new one is
            // made, because a cancelled Timer cannot schedule again.
            LockScreenActivity.triggerRefreshAdvert(activity);
            if (LockScreenActivity.getRefreshTimer(activity) != null) {
                LockScreenActivity.getRefreshTimer(activity).cancel();
            }
            LockScreenActivity.setRefreshTimer(activity, new Timer());
            try {
                // 300000 ms is five minutes. A TimerTask can only be scheduled once, so if the
                // same task object comes back here, schedule throws and the error is only logged.
                LockScreenActivity.getRefreshTimer(activity).schedule(LockScreenActivity.getRefreshTask(activity), 300000L);
            } catch (Exception e) {
                AppLogger.error("LockScreenActivity", e.toString());
            }
        } else if (msg.what == 21) {
            // 不处理
        } else if (msg.what == 234) {
            // Messages 234, 235 and 236 all simply close the lock screen.
            activity.finish();
        } else if (msg.what == 235) {
            activity.finish();
        } else if (msg.what == 236) {
            activity.finish();
        }
    }
}
