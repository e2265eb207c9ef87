/*
 * Builds parameter maps for server calls and starts one ApiRequestTask per call. Each static
 * method stores its string arguments in a HashMap under fixed key names, picks an integer request
 * code, and calls execute() on a new task that is also given the caller's ResultCallback; nothing
 * is returned to the caller. Methods with no inputs pass null, or in two cases an empty string, in
 * place of the map. No method keeps state between calls.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvero.microearn.entity.MobileDeviceInfo;

import java.util.HashMap;

public class ApiRequests {
    static final String codes[] = {"201", "200", "230", "705", "788",
            "199", "203", "711", "800", "750", "705", "801",
            "714", "509", "225", "752", "231", "753",
            "105", "106", "107", "108", "754", "109", "103",
            "232", "755", "751", "756", "233", "236", "235", "237",
            "712", "110", "111", "112", "1001", "790"};



    /**
     * Sends all five arguments under request code 12; values are stored as given, including null,
     * since HashMap accepts null values.
     */
    public static void submitAdvertReward(Context context, ResultCallback callback,
                                          String userId, String advertId,
                                          String direction, String wallpaperId, String amount) {
        HashMap<String, String> map = new HashMap<>(5);
        map.put("UserId", userId);
        map.put("AdvertId", advertId);
        map.put("Direction", direction);
        map.put("WallpaperId", wallpaperId);
        map.put("Amount", amount);
        new ApiRequestTask(context,
                12, callback, map).execute();
    }

    /**
     * Sends the device identifiers, mobile number, password and verification code under code 0;
     * registerUserDetailed uses code 1 and adds Sex, Name and RecommendCode.
     */
    public static void registerUser(Context context, ResultCallback callback,
                                    String iMEI, String iMSI, String mobile, String password, String verifyCode) {
        HashMap<String, String> map = new HashMap<>(5);
        map.put("IMEI", iMEI);
        map.put("IMSI", iMSI);
        map.put("Mobile", mobile);
        map.put("Password", password);
        map.put("VerifyCode", verifyCode);
        new ApiRequestTask(context,
                0, callback, map).execute();
    }

    /**
     * Sends only the Mobile key, under code 6.
     */
    public static void queryByMobile(Context context, ResultCallback callback,
                                     String mobile) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("Mobile", mobile);
        new ApiRequestTask(context,
                6, callback, map).execute();
    }

    /**
     * Sends Mobile, Password and VerifyCode under code 31, the same keys registerUser sends minus
     * the two device identifiers.
     */
    public static void resetPassword(Context context, ResultCallback callback,
                                     String mobile, String password, String verifyCode) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("Mobile", mobile);
        map.put("Password", password);
        map.put("VerifyCode", verifyCode);
        new ApiRequestTask(context,
                31, callback, map).execute();
    }

    /**
     * Sends a single Id under code 38; deleteById, fetchOrderDetail, fetchItemById and
     * fetchDetailById send the same one-key map, so only the integer code tells these requests
     * apart.
     */
    public static void removeById(Context context, ResultCallback callback,
                                  String id) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("Id", id);
        new ApiRequestTask(context,
                38, callback, map).execute();
    }

    /**
     * Serializes the stored device info to JSON with Gson, passes that string through
     * StringCodec.encode, and sends the result under the key Id with code 37. When loadDeviceInfo
     * returns null, no task is created and the callback is never invoked, so a caller waiting on
     * it hears nothing.
     */
    public static void uploadDeviceInfo(Context context, ResultCallback callback) {
        MobileDeviceInfo info = AppStatsRecorder.loadDeviceInfo(context);
        if (info != null) {
            String data = new Gson().toJson(info);
            String deviceData = StringCodec.encode(data);
            HashMap<String, String> map = new HashMap<>(1);
            map.put("Id", deviceData);
            new ApiRequestTask(context,
                    37, callback, map).execute();
        }
    }

    /**
     * Code 36 here, against 38 in removeById; the two maps are identical.
     */
    public static void deleteById(Context context, ResultCallback callback,
                                  String id) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("Id", id);
        new ApiRequestTask(context,
                36, callback, map).execute();
    }

    /**
     * The password keys start in lower case (newPassword, oldPassword) and go to the task exactly
     * as written. The new password comes before the old one in the argument list.
     */
    public static void changePassword(Context context, ResultCallback callback,
                                      String iMEI, String iMSI, String newPassword, String oldPassword) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("IMEI", iMEI);
        map.put("IMSI", iMSI);
        map.put("newPassword", newPassword);
        map.put("oldPassword", oldPassword);
        new ApiRequestTask(context,
                2, callback, map).execute();
    }

    /**
     * Passes null instead of a map, as the other parameterless fetches do, except logout and
     * fetchMessages.
     */
    public static void fetchVersion(Context context, ResultCallback callback) {
        new ApiRequestTask(context, 24, callback, null).execute();
    }

    /**
     * Passes an empty string rather than null, so the task receives a non-null parameter that is
     * not a map.
     */
    public static void logout(Context context, ResultCallback callback) {
        new ApiRequestTask(context, 22, callback, "").execute();
    }

    public static void fetchLockScreenAdList(Context context, ResultCallback callback) {
        new ApiRequestTask(context, 8, callback, null).execute();
    }

    /**
     * Parameterless request under code 14.
     */
    public static void fetchBalance(Context context, ResultCallback callback) {
        new ApiRequestTask(context, 14, callback, null).execute();
    }

    /**
     * Uses code 18, the same code as fetchNotice, so the two methods start identical requests.
     */
    public static void fetchAppConfig(Context context, ResultCallback callback) {
        new ApiRequestTask(context,
                18, callback, null).execute();
    }

    /**
     * Takes pageSize before page; both are sent as strings, so any numeric formatting is left to
     * the caller. fetchPagedItems sends the same two keys under code 33 instead of 28.
     */
    public static void fetchPage(Context context, ResultCallback callback,
                                 String pageSize, String page) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("PageSize", pageSize);
        map.put("Page", page);
        new ApiRequestTask(context,
                28, callback, map).execute();
    }

    /**
     * The argument named param is sent as PageSize. The map's constructor capacity is only a
     * sizing hint; HashMap grows, so all three keys are kept.
     */
    public static void fetchCategoryPage(Context context, ResultCallback callback,
                                         String param, String page, String category) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("PageSize", param);
        map.put("Page", page);
        map.put("Category", category);
        new ApiRequestTask(context,
                13, callback, map).execute();
    }

    public static void fetchList(Context context, ResultCallback callback) {
        new ApiRequestTask(context, 19, callback, null).execute();
    }

    public static void fetchStatistics(Context context, ResultCallback callback) {
        new ApiRequestTask(context, 21, callback, null).execute();
    }

    /**
     * Parameter names differ from the keys: productState is sent as ProductID, trim as PersonName
     * and description as Account.
     */
    public static void purchaseProduct(Context context, ResultCallback callback, String productState, String trim, String description) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("ProductID", productState);
        map.put("PersonName", trim);
        map.put("Account", description);
        new ApiRequestTask(context, 26, callback, map).execute();
    }

    /**
     * trim is sent unchanged as AdviceContent; no trimming is done here.
     */
    public static void submitAdvice(Context context, ResultCallback callback, String trim, String userId) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("AdviceContent", trim);
        map.put("UserId", userId);
        new ApiRequestTask(context, 16, callback, map).execute();
    }

    /**
     * Sends eight keys under code 1: code goes out as RecommendCode and vcode as VerifyCode. The
     * capacity of 7 is only a hint; HashMap resizes, so all eight entries are kept.
     */
    public static void registerUserDetailed(Context context, ResultCallback callback, String iMEI, String iMSI, String mobile, String password, String sex, String name, String code, String vcode) {
        HashMap<String, String> map = new HashMap<>(7);
        map.put("IMEI", iMEI);
        map.put("IMSI", iMSI);
        map.put("Mobile", mobile);
        map.put("Password", password);
        map.put("Sex", sex);
        map.put("Name", name);
        map.put("RecommendCode", code);
        map.put("VerifyCode", vcode);
        new ApiRequestTask(context,
                1, callback, map).execute();
    }

    /**
     * Argument order is key, id, recordCount; reportRecordStatus takes key, recordCount, id, so a
     * call moved between the two misplaces values without any error.
     */
    public static void updateRecordStatus(Context context, ResultCallback callback, String key, String id, String recordCount) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("Key", key);
        map.put("Id", id);
        map.put("RecordCount", recordCount);
        new ApiRequestTask(context,
                30, callback, map).execute();
    }

    public static void fetchOrderDetail(Context context, ResultCallback callback, String id) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("Id", id);
        new ApiRequestTask(context,
                11, callback, map).execute();
    }

    /**
     * The last parameter, id, is sent under the Status key, not Id, with code 29.
     */
    public static void reportRecordStatus(Context context, ResultCallback callback, String key, String recordCount, String id) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("Key", key);
        map.put("RecordCount", recordCount);
        map.put("Status", id);
        new ApiRequestTask(context,
                29, callback, map).execute();
    }

    /**
     * Sends Id, Name, Sex and Birthday under code 25; Birthday goes out as whatever string the
     * caller has formatted.
     */
    public static void updateProfile(Context context, ResultCallback callback, String id, String name, String sex, String birthday) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Id", id);
        map.put("Name", name);
        map.put("Sex", sex);
        map.put("Birthday", birthday);
        new ApiRequestTask(context,
                25, callback, map).execute();
    }

    /**
     * The five fields go out under code 10 with the p prefix dropped from each key; Bankofbranch
     * keeps its lower-case spelling.
     */
    public static void submitWithdrawal(Context context, ResultCallback callback, String pAmount, String pBankOfPersonName, String pBankName, String pBankCardNumber, String pBankofbranch) {
        HashMap<String, String> map = new HashMap<>(5);
        map.put("Amount", pAmount);
        map.put("BankOfPersonName", pBankOfPersonName);
        map.put("BankName", pBankName);
        map.put("BankCardNumber", pBankCardNumber);
        map.put("Bankofbranch", pBankofbranch);
        new ApiRequestTask(context,
                10, callback, map).execute();
    }

    /**
     * Like logout, passes an empty string rather than null.
     */
    public static void fetchMessages(Context context, ResultCallback callback) {
        new ApiRequestTask(context, 17, callback, "").execute();
    }

    public static void fetchItemById(Context context, ResultCallback callback, String id) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("Id", id);
        new ApiRequestTask(context,
                23, callback, map).execute();
    }

    public static void fetchPagedItems(Context context, ResultCallback callback,String pageSize,String page) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("PageSize", pageSize);
        map.put("Page", page);
        new ApiRequestTask(context,
                33, callback, map).execute();
    }

    /**
     * Takes page before pageSize, the reverse of fetchPage; id is sent as Category and price as
     * MaxPrice, under code 35.
     */
    public static void searchByPrice(Context context, ResultCallback callback, String page, String pageSize, String id, String price) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("PageSize", pageSize);
        map.put("Page", page);
        map.put("Category", id);
        map.put("MaxPrice", price);
        new ApiRequestTask(context,
                35, callback, map).execute();
    }

    /**
     * Same code 18 as fetchAppConfig.
     */
    public static void fetchNotice(Context context, ResultCallback callback) {
        new ApiRequestTask(context, 18, callback, null).execute();
    }

    public static void fetchSummary(Context context, ResultCallback callback) {
        new ApiRequestTask(context, 20, callback, null).execute();
    }

    public static void fetchDetailById(Context context, ResultCallback callback, String id) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("Id", id);
        new ApiRequestTask(context,
                34, callback, map).execute();
    }

    /**
     * Argument order is mobile, code, id, but id is sent as ProductID and code as Provinces, with
     * mobile as MobilePhoneNumber.
     */
    public static void queryRechargeProducts(Context context, ResultCallback callback, String mobile, String code, String id) {
        HashMap<String, String> map = new HashMap<>(7);
        map.put("MobilePhoneNumber", mobile);
        map.put("ProductID", id);
        map.put("Provinces", code);
        new ApiRequestTask(context,
                9, callback, map).execute();
    }
}
