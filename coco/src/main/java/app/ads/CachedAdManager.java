/*
 * Keeps server-sent ad lists in AdCachePrefs as JSON array strings and turns them into ad objects
 * on demand. updateAds stores each section present in a response, clears the stored day stamp and
 * starts image preloading. The getters later reparse the stored arrays, return nothing for users
 * whom Account.isAdFree reports, and keep the ads that isActive accepts at the current moment.
 * AdLoadListener receives the asynchronous image results, sends analytics events and broadcasts
 * coco.action.ad.update with a code for the image kind. isNewDay and saveTodayDate read and write
 * a yyyyMMdd day stamp.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.preferences.AdCachePrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CachedAdManager {
    /**
     * Throws JSONException when json is not a JSON object. Only keys present in the response
     * overwrite their cached section, and each value is stored in string form. A missing key
     * leaves the earlier cached array in place.
     */
    public static void updateAds(Context context, String json) throws JSONException {
        AdCachePrefs prefs = new AdCachePrefs(context);
        LogUtils.print("The update ad is: " + json);
        JSONObject object = new JSONObject(json);
        if (object.has("date_tips")) {
            prefs.saveDateAd(object.optString("date_tips", "[]"));
        }
        if (object.has("alert")) {
            prefs.saveAlertAd(object.optString("alert", "[]"));
        }
        if (object.has("cell_flash")) {
            prefs.saveMonthAd(object.optString("cell_flash", "[]"));
        }
        if (object.has("cell_full")) {
            prefs.saveCellFullAd(object.optString("cell_full", "[]"));
        }
        if (object.has("cell_below")) {
            prefs.saveCellBelowAd(object.optString("cell_below", "[]"));
        }
        if (object.has("back_today_tips")) {
            prefs.saveBackTodayAd(object.optString("back_today_tips", "[]"));
        }

        if (object.has("look_today_tips")) {
            prefs.saveLookTodayAd(object.optString("look_today_tips", "[]"));
        }
        // Clearing the stamp makes isNewDay return true on its next call, since an empty string
        // never equals a formatted day.
        prefs.saveMonthShowedDate("");

        // Runs after the saves because preloadImages reads the arrays back from AdCachePrefs.
        preloadImages(context);
    }

    /**
     * Returns null for ad-free users. Otherwise it returns a list, possibly empty, of every active
     * alert in stored order. If the stored array or an entry fails to parse, the alerts collected
     * before the failure are still returned.
     */
    public static List<AlertAd> getAlertAds(Context context) {
        if (Account.isAdFree(context)) {
            return null;
        }
        List<AlertAd> itemList = new ArrayList<AlertAd>();


        AdCachePrefs prefs = new AdCachePrefs(context);

        try {
            JSONArray array = new JSONArray(prefs.getAlertAd());

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AlertAd item = new AlertAd(object);
                if (CachedAdManager.isActive(item, new Date())) {
                    itemList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /**
     * Returns the first active date tip in stored order. It returns null for ad-free users, when
     * no entry is active, or on a parse failure.
     */
    public static DateTipAd getDateTipAd(Context context) {

        if (Account.isAdFree(context)) {
            return null;
        }

        AdCachePrefs prefs = new AdCachePrefs(context);
        try {
            JSONArray array = new JSONArray(prefs.getDateAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                DateTipAd item = new DateTipAd(object);
                if (CachedAdManager.isActive(item, new Date())) {
                    return item;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static FlashAd getFlashAd(Context context) {

        if (Account.isAdFree(context)) {
            return null;
        }
        // Besides ad-free users, no flash ad is returned while VipPrefs reports isTimezone.
        if (new VipPrefs(context).isTimezone()){
            return null;
        }

        AdCachePrefs prefs = new AdCachePrefs(context);
        try {
            JSONArray array = new JSONArray(prefs.getMonthAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                FlashAd item = new FlashAd(object);
                if (CachedAdManager.isActive(item, new Date())) {
                    return item;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same selection as getFlashAd, applied to the look-today array.
     */
    public static LookTodayAd getLookTodayAd(Context context){
        if (Account.isAdFree(context)) {
            return null;
        }
        if (new VipPrefs(context).isTimezone()){
            return null;
        }

        AdCachePrefs prefs = new AdCachePrefs(context);
        try {
            JSONArray array = new JSONArray(prefs.getLookTodayAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                LookTodayAd item = new LookTodayAd(object);
                if (CachedAdManager.isActive(item, new Date())) {
                    return item;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Compares the stored stamp with today's date formatted as yyyyMMdd in the device's default
     * time zone. It turns true once the local date changes after saveTodayDate, and also right
     * after updateAds clears the stamp.
     */
    public static boolean isNewDay(Context context) {
        AdCachePrefs prefs = new AdCachePrefs(context);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return !prefs.getMonthShowedDate().equals(formatter.format(new Date()));
    }

    /**
     * Writes today's yyyyMMdd stamp, the value isNewDay compares against.
     */
    public static void saveTodayDate(Context context) {
        new AdCachePrefs(context).saveMonthShowedDate(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    /**
     * Requests every image URL in each cached section through ImageLoader. The loads run
     * asynchronously and report to an AdLoadListener tagged with the section's type. One try block
     * covers all sections, so a parse failure skips every section after it.
     */
    private static void preloadImages(final Context context) {
        AdCachePrefs prefs = new AdCachePrefs(context);

        // flash ad
        try {
            JSONArray array = new JSONArray(prefs.getMonthAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                FlashAd item = new FlashAd(object);
                // Both the flash and the picture URL of each flash ad are fetched, and completion
                // of either broadcasts code 1.
                ImageLoader.getInstance().loadImage(item.getFlash(), new AdLoadListener(context, AdLoadListener.TYPE_MONTH_FLASH));
                ImageLoader.getInstance().loadImage(item.getPicture(), new AdLoadListener(context, AdLoadListener.TYPE_MONTH_THUMB));
            }

            array = new JSONArray(prefs.getDateAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                DateTipAd item = new DateTipAd(object);
                ImageLoader.getInstance().loadImage(item.getPicture(), new AdLoadListener(context, AdLoadListener.TYPE_DATE_THUMB));
            }

            array = new JSONArray(prefs.getAlertAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AlertAd item = new AlertAd(object);
                ImageLoader.getInstance().loadImage(item.getPicture(), new AdLoadListener(context, AdLoadListener.TYPE_Alert_THUMB));
            }

            // Cell full, cell below and back-today entries are read as raw JSON with no ad class.
            // Cell entries hold picture, selected_picture and today_picture, and back-today
            // entries hold picture and click_picture.
            array = new JSONArray(prefs.getCellFullAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ImageLoader.getInstance().loadImage(object.optString("picture"), new AdLoadListener(context, AdLoadListener.TYPE_CELL_FULL));
                ImageLoader.getInstance().loadImage(object.optString("selected_picture"), new AdLoadListener(context, AdLoadListener.TYPE_CELL_FULL));
                ImageLoader.getInstance().loadImage(object.optString("today_picture"), new AdLoadListener(context, AdLoadListener.TYPE_CELL_FULL));
            }

            array = new JSONArray(prefs.getCellBelowAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ImageLoader.getInstance().loadImage(object.optString("picture"), new AdLoadListener(context, AdLoadListener.TYPE_CELL_BELOW));
                ImageLoader.getInstance().loadImage(object.optString("selected_picture"), new AdLoadListener(context, AdLoadListener.TYPE_CELL_BELOW));
                ImageLoader.getInstance().loadImage(object.optString("today_picture"), new AdLoadListener(context, AdLoadListener.TYPE_CELL_BELOW));
            }

            array = new JSONArray(prefs.getBackTodayAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ImageLoader.getInstance().loadImage(object.optString("picture"), new AdLoadListener(context, AdLoadListener.TYPE_BACK_TODAY));
                ImageLoader.getInstance().loadImage(object.optString("click_picture"), new AdLoadListener(context, AdLoadListener.TYPE_BACK_TODAY));
            }

            array = new JSONArray(prefs.getLookTodayAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                LookTodayAd item = new LookTodayAd(object);
                ImageLoader.getInstance().loadImage(item.getPicture(), new AdLoadListener(context, AdLoadListener.TYPE_LOOK_TODAY));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first active back-today ad whose link URL is non-empty and whose picture and
     * click picture are both available locally, with both bitmaps attached. An entry without
     * picture or click_picture makes getString throw, which ends the scan and returns null.
     */
    public static BackTodayAd getBackTodayAd(Context context) {
        AdCachePrefs prefs = new AdCachePrefs(context);
        try {
            JSONArray array = new JSONArray(prefs.getBackTodayAd());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BackTodayAd item = new BackTodayAd(object);
                if (CachedAdManager.isActive(item, new Date())) {
                    // Entries are skipped for users whom VipPrefs reports as isTimezone, unless
                    // vip_also_show is non-zero; an absent flag counts as 0.
                    if (object.optInt("vip_also_show", 0) == 0 && new VipPrefs(context).isTimezone()) {
                        continue;
                    }

                    // Resolves the link the same way AdItem does: linkurl, else click_url.
                    String url = object.optString("linkurl");
                    if (null == url || url.isEmpty()) {
                        url = object.optString("click_url");
                    }

                    // The memory cache can hold several sizes of one URI; the first match is used.
                    List<Bitmap> pictures = com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri(object.getString("picture"),
                            ImageLoader.getInstance().getMemoryCache());
                    List<Bitmap> clickPictures = com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri(object.getString("click_picture"),
                            ImageLoader.getInstance().getMemoryCache());

                    Bitmap pictureBitmap;
                    Bitmap clickBitmap;

                    if ((pictures != null) && (pictures.size() > 0)) {
                        pictureBitmap = pictures.get(0);
                    } else {
                        // On a memory miss, the disk cache file is decoded. If that file is also
                        // missing, a download is started and this entry is skipped, so a later
                        // call can return the ad once the image is cached.
                        File picture = ImageLoader.getInstance().getDiskCache().get(object.getString("picture"));
                        if (picture != null) {
                            pictureBitmap = BitmapFactory.decodeFile(picture.getPath());
                        } else {
                            ImageLoader.getInstance().loadImage(object.optString("picture"), new AdLoadListener(context, AdLoadListener.TYPE_BACK_TODAY));
                            continue;
                        }
                    }

                    if ((clickPictures != null) && (clickPictures.size() > 0)) {
                        clickBitmap = clickPictures.get(0);
                    } else {
                        File click = ImageLoader.getInstance().getDiskCache().get(object.getString("click_picture"));
                        if (click != null) {
                            clickBitmap = BitmapFactory.decodeFile(click.getPath());
                        } else {
                            ImageLoader.getInstance().loadImage(object.optString("click_picture"), new AdLoadListener(context, AdLoadListener.TYPE_BACK_TODAY));
                            continue;
                        }
                    }


                    // decodeFile can return null for an unreadable file, so both bitmaps are
                    // checked before the ad is returned; otherwise the scan moves on.
                    if (!TextUtils.isEmpty(url) && pictureBitmap != null && clickBitmap != null) {
                        item.setPictureBitmap(pictureBitmap);
                        item.setClickBitmap(clickBitmap);
                        return item;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An ad is active when now lies strictly inside either the show window or the effect window.
     * For a show window from 10:00 to 12:00, now at 11:00 passes, while exactly 10:00 or 12:00
     * fails, because before and after are strict. The effect window then decides alone.
     */
    private static boolean isActive(AdItem item, Date now) {
        return (item.getShowStart().before(now) && item.getShowEnd().after(now))
                || (item.getEffectStart().before(now) && item.getEffectEnd().after(now));
    }

    /**
     * Image load callback tagged with a TYPE_ constant. It keeps the Context so it can send
     * analytics events and broadcasts when the load ends.
     */
    public static class AdLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
        public Context context;
        public int type;
        /**
         * Type codes pick the analytics label and broadcast code. They are plain ints, so an
         * unlisted value falls to default and does nothing.
         */
        public static final int TYPE_MONTH_FLASH = 1;
        public static final int TYPE_MONTH_THUMB = 2;
        public static final int TYPE_DATE_THUMB = 3;
        public static final int TYPE_Alert_THUMB = 4;
        public static final int TYPE_CELL_FULL = 5;
        public static final int TYPE_CELL_BELOW = 6;
        public static final int TYPE_BACK_TODAY = 7;
        public static final int TYPE_LOOK_TODAY = 8;

        public AdLoadListener(Context context, int type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        /**
         * Logs one failure event whose label names the type and the URI; unknown types log
         * nothing.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            switch (type) {
                case TYPE_MONTH_FLASH:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Failed", "Month_Flash_Failed: " + imageUri);
                    break;
                case TYPE_MONTH_THUMB:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Failed", "Month_Thumb_Failed: " + imageUri);
                    break;
                case TYPE_DATE_THUMB:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Failed", "Date_Thumb_Failed: " + imageUri);
                    break;
                case TYPE_Alert_THUMB:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Failed", "Alert_Thumb_Failed: " + imageUri);
                    break;
                case TYPE_CELL_FULL:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Failed", "Cell_Full_Failed: " + imageUri);
                    break;
                case TYPE_CELL_BELOW:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Failed", "Cell_Below_Failed: " + imageUri);
                    break;
                case TYPE_BACK_TODAY:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Failed", "Back_Today_Failed: " + imageUri);
                    break;
                case TYPE_LOOK_TODAY:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Failed", "Look_Today_Failed: " + imageUri);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // This generic completion event is sent for every type, before the type-specific one.
            MobclickAgent.onEvent(context, "640_ad_MyListFragment", "Completed: " + imageUri);
            switch (type) {
                case TYPE_MONTH_FLASH:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Month_Flash", "Month_Flash_Completed: " + imageUri);
                    // intent is declared in this case and reused by later cases, since all cases
                    // share one switch scope. Moving or deleting this case therefore needs the
                    // declaration kept. The extra_completed code is 1 for both month types, 2 for
                    // date thumbnails, and 5 to 8 for the types with those constants.
                    Intent intent = new Intent("coco.action.ad.update");
                    intent.putExtra("extra_completed", 1);
                    context.sendBroadcast(intent);
                    break;
                case TYPE_MONTH_THUMB:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Month_Thumb", "Month_Thumb_Completed: " + imageUri);
                    intent = new Intent("coco.action.ad.update");
                    intent.putExtra("extra_completed", 1);
                    context.sendBroadcast(intent);
                    break;
                case TYPE_DATE_THUMB:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Date_Thumb", "Date_Thumb_Completed: " + imageUri);
                    intent = new Intent("coco.action.ad.update");
                    intent.putExtra("extra_completed", 2);
                    context.sendBroadcast(intent);
                    break;
                // Alert thumbnails only log an event and broadcast nothing.
                case TYPE_Alert_THUMB:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Alert_Thumb", "Alert_Thumb_Completed: " + imageUri);
                    break;
                case TYPE_CELL_FULL:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Completed", "Cell_Full_Completed: " + imageUri);
                    intent = new Intent("coco.action.ad.update");
                    intent.putExtra("extra_completed", 5);
                    context.sendBroadcast(intent);
                    break;
                case TYPE_CELL_BELOW:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Completed", "Cell_Below__Completed: " + imageUri);
                    intent = new Intent("coco.action.ad.update");
                    intent.putExtra("extra_completed", 6);
                    context.sendBroadcast(intent);
                    break;
                case TYPE_BACK_TODAY:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Completed", "Back_Today_Completed: " + imageUri);
                    intent = new Intent("coco.action.ad.update");
                    intent.putExtra("extra_completed", 7);
                    context.sendBroadcast(intent);
                    break;
                case TYPE_LOOK_TODAY:
                    MobclickAgent.onEvent(context, "640_ad_AdManager_Completed", "Look_Today_Completed: " + imageUri);
                    intent = new Intent("coco.action.ad.update");
                    intent.putExtra("extra_completed", 8);
                    context.sendBroadcast(intent);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }
}
