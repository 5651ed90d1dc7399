/*
 * Account helpers that call the calendar service through NetUtils and copy its answers into local
 * prefs, the account record and the calendar store. fetchUploadSignature and buildSignedUrl work
 * as a pair: the map from the first supplies the policy, signature and bucket that the second
 * passes to Uploader.upload. fetchPersonDetail is the main sync step. It rewrites UserPrefs, which
 * loadLogo later reads to decide whether a header image exists and where it lives. Changes are
 * announced by broadcasts; the methods return only the auto flag or success booleans.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.UserPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.schedule.ScheduleHelper;
import com.sollerix.coco.utils.http.NameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;

public class AccountUtils {
    /**
     * Fetches the upload parameters without request params. Keys missing from the response are
     * left out of the map, so callers should check for each key and not only for null.
     */
    public static Map<String, String> fetchUploadSignature(Context context) {
        String url = "https://api.calendar-service.example/account/signature.do";
        String data = NetUtils.fetchString(context, url, null);
        if (data == null || data.equals("")) {
            return null;
        }
        Map<String,String> result = null;
        try {
            // The map is created before parsing, so a JSONException still returns a map, not null.
            // Malformed JSON gives an empty map; a later failure gives the keys read so far.
            result = new HashMap<>();
            JSONObject json = new JSONObject(data);
            if (json.has("policy")){
                result.put("policy", json.getString("policy"));
            }
            if (json.has("bucket")){
                result.put("bucket", json.getString("bucket"));
            }
            if (json.has("signature")){
                result.put("signature", json.getString("signature"));
            }
            if (json.has("filename")){
                result.put("filename",json.getString("filename"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fetches the personal detail record, sending the screen width and height, and applies each
     * section of the response in order. Returns the "auto" flag. It stays false when there is no
     * body, when state is absent or not "ok", when "auto" is missing, or when parsing fails before
     * "auto" is read. A JSONException part way through keeps every earlier step and skips the
     * rest.
     */
    public static boolean fetchPersonDetail(Context context){
        boolean isAuto = false;
        List<NameValuePair> params = new ArrayList<>();

        params.add(new NameValuePair("w", CocoApp.screenWidth+ ""));
        params.add(new NameValuePair("h", CocoApp.screenHeight+""));
        String url = "https://api.calendar-service.example/account/getPersonalDetail.do";
        String data = NetUtils.fetchString(context, url, params);
        LogUtils.log("PersonDetialUtils","getPersonDetail","response =" + data);
        if (data == null)
            return false;

        try {
            JSONObject jsonObject = new JSONObject(data);
            // Everything below runs only for state "ok". Any other state returns false and leaves
            // local data untouched.
            if (jsonObject.has("state") && !jsonObject.isNull("state") && jsonObject.getString("state").equals("ok")){
                if (jsonObject.has("auto")){
                    isAuto = jsonObject.getBoolean("auto");
                }
                // Picture sync starts before any local data is rewritten.
                ScheduleHelper.syncSchedulePics(context);

                CalendarScheduleStore scheduleStore = new CalendarScheduleStore(context);
                // The server's primary calendar id is applied only while the local primary id is
                // 1. If "primary_cid" is missing, the value 1 is written back.
                if(scheduleStore.getPrimaryCalendarId() == 1){
                    long primaryCid = jsonObject.optLong("primary_cid", 1);
                    scheduleStore.setPrimaryCalendar(primaryCid);
                }

                if (jsonObject.has("extend") && !jsonObject.isNull("extend")){
                    JSONObject extend = jsonObject.getJSONObject("extend");
                    UserPrefs userPrefs = new UserPrefs(context);
                    // The old id, signature, header and header URL must be read before clear()
                    // below, because they are compared with the new values to decide on the logo
                    // broadcast.
                    long rowUserId =userPrefs.getUserId();
                    String signature = userPrefs.getSignature();
                    String header = userPrefs.getHeader();
                    String headerUrl = userPrefs.getHeaderUrl();
                    LogUtils.log("PersonDetialUtils","getPersonDetail","oldSignature =" + signature + "oldHeader =" + header + "oldHeaderUrl =" + headerUrl);
                    // All user prefs are wiped. Any of the four keys missing from "extend" ends up
                    // unset and does not keep its old value.
                    userPrefs.clear();
                    // Set to true when the user id changed, or when !r.a(old, new) is true for the
                    // signature, header or header URL. Once it is true, later checks are skipped,
                    // but every value present is still stored.
                    boolean needRefreshPerson = false;
                    if (extend.has("userId") && !extend.isNull("userId")){
                        long userId = extend.getLong("userId");
                        LogUtils.log("PersonDetialUtils","getPersonDetail","userId =" + userId);
                        userPrefs.setUserId(userId);
                        // A missing userId cannot trigger a refresh; the id is simply left
                        // cleared.
                        if (rowUserId != userId)
                            needRefreshPerson = true;
                    }
                    if (extend.has("signature") && !extend.isNull("signature")){
                        String rsignature = extend.getString("signature");
                        LogUtils.log("PersonDetialUtils","getPersonDetail","signature =" + rsignature);
                        userPrefs.setSignature(rsignature);
                        if (!needRefreshPerson)
                        needRefreshPerson = !r.a(signature,rsignature);
                    }
                    if (extend.has("header") && !extend.isNull("header")){
                        String rheader = extend.getString("header");
                        LogUtils.log("PersonDetialUtils","getPersonDetail","header =" + rheader);
                        userPrefs.setHeader(rheader);
                        if (!needRefreshPerson)
                            needRefreshPerson = !r.a(header,rheader);
                    }
                    if (extend.has("headerUrl") && !extend.isNull("headerUrl")){
                        String rheaderUrl = extend.getString("headerUrl");
                        LogUtils.log("PersonDetialUtils","getPersonDetail","headerUrl =" + rheaderUrl);
                        userPrefs.setHeaderUrl(rheaderUrl);
                        if (!needRefreshPerson)
                            needRefreshPerson = !r.a(headerUrl,rheaderUrl) ;
                    }
                    // One logo-update broadcast is sent however many values changed.
                    if (needRefreshPerson)
                        context.sendBroadcast(new Intent("coco.action.logo.update"));
                }

                // A missing or null userId keeps the account's current id. A missing username,
                // email, cellphone or nick is set to null. updateFromJson then receives the whole
                // response, not just "user", and saveToPreferences persists the result.
                if (jsonObject.has("user")) {
                    JSONObject userJson = jsonObject.getJSONObject("user");
                    Account account = new AccountManager(context).getAccount();
                    if (userJson.has("userId") && !userJson.isNull("userId")) {
                        account.setUserId(userJson.getLong("userId"));
                    }
                    if (userJson.has("username") && !userJson.isNull("username")) {
                        account.setAccountName(userJson.getString("username"));
                    }else {
                        account.setAccountName(null);
                    }
                    if (userJson.has("email") && !userJson.isNull("email")) {
                        account.setEmail(userJson.getString("email"));
                    }else {
                        account.setEmail(null);
                    }
                    if (userJson.has("cellphone") && !userJson.isNull("cellphone")) {
                        account.setPhone(userJson.getString("cellphone"));
                    }else {
                        account.setPhone(null);
                    }
                    if (userJson.has("nick") && !userJson.isNull("nick")) {
                        account.setNickname(userJson.getString("nick"));
                    }else {
                        account.setNickname(null);
                    }
                    account.updateFromJson(jsonObject);
                    account.saveToPreferences(context);
                }

                // The three VIP flags below follow the same pattern. optBoolean reads a missing or
                // non-boolean value as false, and the new value is always stored.
                // "coco.action.vip.update" is broadcast only when the value differs from the
                // stored one, so up to three broadcasts can go out in one call.
                if (jsonObject.has("isVip")){
                    boolean isTimezone = jsonObject.optBoolean("isVip");
                    VipPrefs vipPrefs = new VipPrefs(context);
                    boolean oldTimezone = vipPrefs.isTimezone();
                    vipPrefs.setTimezone(isTimezone);
                    if (oldTimezone != isTimezone){
                        context.sendBroadcast(new Intent("coco.action.vip.update"));
                    }
                }

                if (jsonObject.has("isMigo")){
                    boolean isMigo = jsonObject.optBoolean("isMigo");
                    VipPrefs vipPrefs = new VipPrefs(context);
                    boolean oldMigo = vipPrefs.isTimezoneMigu();
                    vipPrefs.setTimezoneMigu(isMigo);
                    if (oldMigo != isMigo){
                        context.sendBroadcast(new Intent("coco.action.vip.update"));
                    }
                }

                if (jsonObject.has("isYhouse")) {
                    boolean isYhouse = jsonObject.optBoolean("isYhouse");
                    VipPrefs vipPrefs = new VipPrefs(context);
                    boolean oldYhouse = vipPrefs.isShowYhouseVip();
                    vipPrefs.setShowYhouseVip(isYhouse);
                    if (oldYhouse != isYhouse) {
                        context.sendBroadcast(new Intent("coco.action.vip.update"));
                    }
                }

                // The name is always written to GroupSyncPrefs under the primary calendar id. The
                // calendar row is updated only when its title differs.
                if(jsonObject.has("primaryCalendarName")) {
                    String primaryCalendarName = jsonObject.getString("primaryCalendarName");
                    CalendarData primaryCalendar = scheduleStore.getPrimaryCalendar();
                    GroupSyncPrefs.getInstance(context).setName(primaryCalendar.getCalendarId(), primaryCalendarName);
                    if(!primaryCalendar.getTitle().equals(primaryCalendarName)){
                        primaryCalendar.setTitle(primaryCalendarName);
                        scheduleStore.updateCalendar(primaryCalendar);
                    }
                }

                // The colour is written to GroupSyncPrefs and the calendar store on every call,
                // with no check against the current value.
                if(jsonObject.has("primaryCalendarColor")) {
                    String primaryCalendarColor = jsonObject.getString("primaryCalendarColor");
                    CalendarData primaryCalendar = scheduleStore.getPrimaryCalendar();
                    GroupSyncPrefs.getInstance(context).setColor(primaryCalendar.getCalendarId(), primaryCalendarColor);
                    primaryCalendar.setColor(primaryCalendarColor);
                    scheduleStore.updateCalendar(primaryCalendar);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isAuto;
    }

    /**
     * Returns whatever Uploader.upload gives for the policy, signature and bucket from
     * fetchUploadSignature's map plus the file name. A missing key is passed as null. A null map
     * or an UpYunException returns null.
     */
    public static String buildSignedUrl(Map<String,String> uploadInfo, String fileName) {
        if (uploadInfo == null) {
            return null;
        }
        try {
            return Uploader.upload(uploadInfo.get("policy"),
                    uploadInfo.get("signature"),
                    uploadInfo.get("bucket"),
                    fileName);
        } catch (UpYunException e) {
            return null;
        }
    }

    /**
     * Sends the header key together with the screen size. Returns true only when the response's
     * "state" is "ok". No response, a missing state or a body that fails to parse all return
     * false.
     */
    public static boolean setAccountHeader(Context context, String fullKey){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new NameValuePair("header", fullKey));
        params.add(new NameValuePair("w", CocoApp.screenWidth+ ""));
        params.add(new NameValuePair("h", CocoApp.screenHeight+""));
        String url = "https://api.calendar-service.example/account/setHeader.do";
        String data = NetUtils.fetchString(context,url, params);
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String state = jsonObject.getString("state");
                if (state.equals("ok"))
                    return true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Delivers the account logo through the callback. It comes synchronously when the cache or a
     * precondition decides, otherwise later through ImageLoader.
     */
    public static void loadLogo(final Context context, final LogoCallback callback) {
        UserPrefs prefs = new UserPrefs(context);
        AccountManager manager = new AccountManager(context);
        Account account = manager.getAccount();
        long csyUserId =account.getUserId();
        // The prefs count only when they belong to the current account. For example, account id 42
        // with a prefs id of 0, or an account id of 0, gives a null logo.
        if (csyUserId != 0 && csyUserId == prefs.getUserId()) {
            String headerUrl = prefs.getHeaderUrl();
            if (r.a(headerUrl)) {
                if (callback != null)
                    callback.onLogoLoaded(null);
                return;
            }
            // The disk cache is looked up under the header URL with "_account_logo" appended. A
            // file that decodes to a bitmap that is not recycled is returned at once.
            File file = ImageLoader.getInstance().getDiskCache().get(headerUrl + "_account_logo");
            if (file != null && file.exists()) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    if (bitmap != null && !bitmap.isRecycled()) {
                        callback.onLogoLoaded(bitmap);
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Reached when there is no cached file, or when decoding fails or returns null.
            ImageLoader.getInstance().loadImage(headerUrl,
                    new RetryImageListener(callback));
        } else if (callback != null) {
            callback.onLogoLoaded(null);
        }
    }

    /**
     * Receives the decoded logo, or null when the account ids do not match or r.a(headerUrl)
     * holds.
     */
    public interface LogoCallback {
        void onLogoLoaded(Bitmap bitmap);
    }
}
