/*
 * Static helpers shared across screens. Login state lives in the private UserInfo preferences,
 * where the token also serves as user id, login id and client info, and the many same-result
 * aliases all reach them through getPreference and saveString. One ProgressDialog at a time is
 * held in a static field. The number and time parsers never throw: bad input gives 0, or null from
 * extractGroup, and callers must read that as missing.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.fenvero.microearn.MicroEarnApplication;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers: the logged-in member (token and phone in the "UserInfo" prefs file), the
 * loading dialog, number/time parsing and small formatting jobs.
 */
public class AppUtils {

	private static final String USER_PREFS = "UserInfo";

	/**
	 * Holds the last dialog shown. showLoading closes any earlier one before showing a new one, so
	 * at most one is open.
	 */
	private static ProgressDialog loadingDialog;

	private static SharedPreferences prefs(Context context) {
		// Going through the application context gives the same preferences file for any Context
		// passed in.
		return context.getApplicationContext().getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
	}

	// ---- stored login ----

	public static void saveString(Context context, String key, String value) {
		// commit writes to disk before returning, on the calling thread.
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getPreference(Context context, String key) {
		// A missing key reads as "", not null.
		return prefs(context).getString(key, "");
	}

	public static String getPref(Context context, String key) {
		return getPreference(context, key);
	}

	public static void saveToken(Context context, String token) {
		saveString(context, "token", token);
	}

	public static void saveAccount(Context context, String phone) {
		saveString(context, "phone", phone);
	}

	public static String getToken(Context context) {
		return getPreference(context, "token");
	}

	public static String getLoginToken(Context context) {
		return getToken(context);
	}

	/** The member is known to the server by its token, so the token stands for the user id. */
	public static String getUserId(Context context) {
		return getToken(context);
	}

	public static String getLoginId(Context context) {
		return getToken(context);
	}

	public static String getClientInfo(Context context) {
		return getToken(context);
	}

	public static String getPhone(Context context) {
		return getPreference(context, "phone");
	}

	public static String getUserPhone(Context context) {
		return getPhone(context);
	}

	public static String getLoginUser(Context context) {
		return getPhone(context);
	}

	/** Forgets the logged-in member: token, phone and the member info held in memory. */
	public static void clearUserData(Context context) {
		// clear removes every key in the UserInfo file, not just token and phone.
		prefs(context).edit().clear().commit();
		MicroEarnApplication.setMemberInfo(null);
	}

	public static void clearLoginData(Context context) {
		clearUserData(context);
	}

	public static void clearLoginInfo(Context context) {
		clearUserData(context);
	}

	public static void clearSession(Context context) {
		clearUserData(context);
	}

	public static void clearLoginState(Context context) {
		clearUserData(context);
	}

	/** Drops the cached amounts the income tab shows before its data arrives. */
	public static void clearCacheData(Context context) {
		// The cache preferences are a separate file, so clearing them leaves the login untouched.
		context.getApplicationContext().getSharedPreferences("cache", Context.MODE_PRIVATE).edit().clear().commit();
	}

	public static void clearCache(Context context) {
		clearCacheData(context);
	}

	public static void clearUserCache(Context context) {
		clearCacheData(context);
	}

	/** Marks when a code was asked for; the SMS reader records it with the time the code came. */
	public static String createSessionToken() {
		return getCurrentTime();
	}

	// ---- loading dialog ----

	public static void showLoading(Context context, String message) {
		hideLoading();
		// The dialog is indeterminate and not cancelable, so the back key will not close it; only
		// hideLoading does.
		loadingDialog = ProgressDialog.show(context, null, message, true, false);
	}

	public static void showLoadingDialog(Activity activity, String message) {
		showLoading(activity, message);
	}

	public static void hideLoading() {
		if (loadingDialog != null) {
			// dismiss can throw once the dialog's window is gone. The exception is caught so the
			// field is still reset below.
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadingDialog = null;
		}
	}

	public static void dismissLoading() {
		hideLoading();
	}

	public static void dismissLoadingDialog() {
		hideLoading();
	}

	// ---- validation ----

	public static boolean isValidPhone(String phone) {
		// After trimming, the text must be 1 followed by exactly ten digits: "13812345678" passes,
		// "+8613812345678" fails.
		return phone != null && phone.trim().matches("^1\\d{10}$");
	}

	public static boolean isPhoneNumber(String phone) {
		return isValidPhone(phone);
	}

	public static boolean isValidEmail(String email) {
		return email != null && email.trim().matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.isNetworkAvailable(context);
	}

	/** Compares dotted versions part by part: "2.0" is newer than "1.9.1". */
	public static boolean hasNewVersion(String local, String server) {
		String[] a = local == null ? new String[0] : local.trim().split("\\.");
		String[] b = server == null ? new String[0] : server.trim().split("\\.");
		// Missing parts count as 0, so "1.0" and "1.0.0" are equal and give false. Tracing "1.9.1"
		// against "2.0": at i = 0, 1 != 2, so the result is 2 > 1, true.
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length ? parseNumber(a[i]) : 0;
			long y = i < b.length ? parseNumber(b[i]) : 0;
			if (x != y) {
				return y > x;
			}
		}
		return false;
	}

	public static boolean isNewerVersion(String local, String server) {
		return hasNewVersion(local, server);
	}

	// ---- numbers ----

	public static int toInt(String s) {
		try {
			// Parsing as a double and truncating gives "3.7" -> 3 and "-2.5" -> -2. Null throws on
			// trim and, like junk, gives 0.
			return (int) Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int parseInt(String s) {
		return toInt(s);
	}

	public static int parseIntSafe(String s) {
		return toInt(s);
	}

	public static int parseCount(String s) {
		return toInt(s);
	}

	public static int parseGeneralizeType(String s) {
		return toInt(s);
	}

	public static long parseNumber(String s) {
		try {
			// Parsing as a long first keeps large whole numbers exact; "12.9" fails that step and
			// falls back to 12.
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return (long) parseDouble(s);
		}
	}

	public static double parseDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static float toFloat(String s) {
		return (float) parseDouble(s);
	}

	public static float parseAmount(String s) {
		return toFloat(s);
	}

	public static float parseMoney(String s) {
		return toFloat(s);
	}

	public static int computePageCount(int total, int pageSize) {
		// Rounds up: total 21 with page size 10 gives 30 / 10 = 3. Total 0 gives 0, and a page
		// size <= 0 gives 0 instead of dividing by zero.
		return pageSize <= 0 ? 0 : (total + pageSize - 1) / pageSize;
	}

	public static int pageCount(int total, int pageSize) {
		return computePageCount(total, pageSize);
	}

	// ---- time ----

	public static String getCurrentTime() {
		return formatTimestamp(System.currentTimeMillis());
	}

	public static String getCurrentDate() {
		return getCurrentTime();
	}

	/** The refresh label a list shows when it comes back with nothing new. */
	public static String createEmptyList() {
		return getCurrentTime();
	}

	public static String formatTimestamp(long millis) {
		// SimpleDateFormat is not thread-safe, so each call makes its own.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}

	/** "2014-05-06 10:11:12" → "2014-05-06". */
	public static String formatDate(String time) {
		if (time == null) {
			return "";
		}
		// Keeps the first ten characters, the yyyy-MM-dd part; shorter strings come back whole.
		return time.length() > 10 ? time.substring(0, 10) : time;
	}

	/** Milliseconds from a number of milliseconds or a "yyyy-MM-dd HH:mm:ss" time; 0 if neither. */
	public static Long parseTime(String s) {
		if (s == null) {
			return 0L;
		}
		try {
			// A plain number is taken as milliseconds. Anything else is tried against the
			// date-time pattern in the device's default time zone, and a failure there gives 0.
			return Long.valueOf(s.trim());
		} catch (NumberFormatException e) {
			try {
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s.trim()).getTime();
			} catch (Exception e2) {
				return 0L;
			}
		}
	}

	/** A time the server gave is usable once it is not later than now. */
	public static boolean checkTime(long time) {
		// A time exactly equal to now counts as usable.
		return time <= System.currentTimeMillis();
	}

	public static String extractGroup(String regex, String s, int group) {
		// Null input is searched as "". find matches anywhere in the string, and no match gives
		// null.
		Matcher m = Pattern.compile(regex).matcher(s == null ? "" : s);
		return m.find() ? m.group(group) : null;
	}

	// ---- display ----

	public static int dpToPx(int dp) {
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5. The
		// density comes from the system resources, not from a particular context.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(int dp) {
		return dpToPx(dp);
	}

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public static String formatDistance(String distance) {
		// Rounds half up, so "12.5" gives "13"; unparsable text gives "0".
		return String.valueOf(Math.round(parseDouble(distance)));
	}

	public static String toDisplayText(Object text) {
		return text == null ? "" : String.valueOf(text);
	}

	public static String getOrderStatusText(int status) {
		switch (status) {
		case 1:
			return "已下单";
		case 2:
			return "待付款";
		case 3:
			return "待发货";
		case 4:
			return "待收货";
		case 5:
			return "已收货";
		case 6:
			return "已取消";
		case 9:
			return "已完成";
		// 7, 8 and any other unlisted code give an empty label.
		default:
			return "";
		}
	}

	public static String getStatusText(int status) {
		return getOrderStatusText(status);
	}

	// ---- cart keys: the spec id with the agent id appended ----

	public static String buildUniqueKey(Object specId, Object agentId) {
		// The parts are joined with no separator, so spec 12 with agent 3 and spec 1 with agent 23
		// both give "123", and null becomes "null".
		return String.valueOf(specId) + String.valueOf(agentId);
	}

	public static String buildCartKey(Object specId, Object agentId) {
		return buildUniqueKey(specId, agentId);
	}

	public static String buildSpescKey(Object specId, Object agentId) {
		return buildUniqueKey(specId, agentId);
	}

	public static String buildKey(Object specId, Object agentId) {
		return buildUniqueKey(specId, agentId);
	}

	// ---- query strings ----

	public static Map<String, String> parseQuery(String query, String separator) {
		Map<String, String> map = new HashMap<String, String>();
		if (query == null) {
			return map;
		}
		// The separator is a regular expression, because String.split takes one. Pairs with no '='
		// or a leading '=' are skipped, the value keeps any later '=', and a repeated key keeps
		// its last value.
		for (String pair : query.split(separator)) {
			int i = pair.indexOf('=');
			if (i > 0) {
				map.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		return map;
	}

	public static Map<String, String> splitParams(String query, String separator) {
		return parseQuery(query, separator);
	}

	public static JSONObject parseQueryToJson(String query, String separator) {
		JSONObject obj = new JSONObject();
		for (Map.Entry<String, String> e : parseQuery(query, separator).entrySet()) {
			try {
				obj.put(e.getKey(), e.getValue());
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return obj;
	}

	/** Text for an XML element, with its markup characters escaped; null stays null. */
	public static String escapeXml(String text) {
		// & is replaced first so the &lt; and &gt; added next are not escaped a second time.
		return text == null ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---- sharing ----

	/** Offers the invitation code to the apps that share text, then tells the handler (234). */
	public static void shareContent(Activity activity, Handler handler, String inviteCode) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, inviteCode);
		// The handler gets 234 right after the chooser opens, not after the user finishes sharing.
		activity.startActivity(Intent.createChooser(intent, null));
		if (handler != null) {
			handler.sendEmptyMessage(234);
		}
	}

	public static void requestRecommend(Activity activity, Handler handler, String recommendCode) {
		shareContent(activity, handler, recommendCode);
	}

	// ---- files and streams ----

	public static String getDownloadDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "download");
		// The path is returned whether or not mkdirs succeeded.
		dir.mkdirs();
		return dir.getPath();
	}

	public static boolean deleteFile(String path) {
		return path != null && new File(path).delete();
	}

	public static InputStream getContentStream(HttpResponse response) {
		try {
			return response.getEntity().getContent();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String readString(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			// Copies 4 KB at a time until end of stream, then decodes everything as UTF-8 in one
			// step, so a multi-byte character split across reads still decodes correctly.
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
