/*
 * Picks which banner to show from a cached JSON config and hands its bitmaps to a callback, and
 * separately stores a fresh config and starts downloading its icons. cacheBannerConfig saves
 * url_prefix and the data array into FaXianTabsPrefs and passes each entry's full icon URLs to
 * BitmapLoadTask. loadBanners later reads the same list and prefix back, chooses the active entry
 * and fetches its images through ImageLoader.loadCachedBitmap. The two methods share state only
 * through FaXianTabsPrefs, so loadBanners finds data only after a config has been stored there.
 * loadBanners also records in those prefs which highlight icon it last delivered.
 */
package com.sollerix.coco.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.sollerix.coco.preferences.FaXianTabsPrefs;
import com.sollerix.coco.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片加载器，用于加载顶部导航的Banner图。
 */
public class BannerLoader {
    /**
     *
     * 加载顶部高亮Banner
     *
     * @param context 上下文
     */
    public static void loadBanners(Context context, final BannerCallback callback) {
        FaXianTabsPrefs prefs = new FaXianTabsPrefs(context);

        String dataArray = prefs.getTabsList();
        // Parsing runs only when com.funambol.util.r.a returns false for the stored list;
        // otherwise the method returns without ever calling the callback.
        if (!com.funambol.util.r.a(dataArray)) {
            try {
                JSONArray data = new JSONArray(dataArray);
                // Both time fields must match this pattern exactly; a parse failure jumps to the
                // catch below, and no callback is made.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                Date date = calendar.getTime();
                Date startDate, endDate;
                // -1 marks that no active banner has been found; timeSpan starts at Long.MAX_VALUE
                // so the first active entry always wins its comparison.
                int nearestBanner = -1;
                long timeSpan = Long.MAX_VALUE;
                for (int i = 0; i < data.length(); i++) {
                    JSONObject banner = data.getJSONObject(i);
                    startDate = format.parse(banner.getString("display_start_time"));
                    endDate = format.parse(banner.getString("display_end_time"));
                    // Both bounds are strict, so a banner is not active at the exact instant of
                    // its start or end. Among active entries, the smallest now-minus-start wins,
                    // which is the most recently started one: at 12:00, entries starting at 10:00
                    // and 11:00 give spans of 2h and 1h, so the 11:00 entry is chosen. On a tie
                    // the earlier index is kept because the test is strict less-than.
                    if (date.before(endDate) && date.after(startDate)) {
                        if (date.getTime() - startDate.getTime() < timeSpan) {
                            nearestBanner = i;
                            timeSpan = date.getTime() - startDate.getTime();
                        }
                    }
                }
                if (nearestBanner > -1) {
                    JSONObject banner = data.getJSONObject(nearestBanner);

                    // The stored prefix is joined by plain concatenation with each icon value to
                    // form the key passed to ImageLoader.loadCachedBitmap.
                    String prefix = prefs.getPrefix();
                    Bitmap image, clickImage, highlightImage = null;
                    image = ImageLoader.loadCachedBitmap(context, prefix + banner.get("icon"));
                    clickImage = ImageLoader.loadCachedBitmap(context, prefix + banner.get("click_icon"));

                    // A highlight image is loaded only when its name differs from the one saved by
                    // the last delivery and com.funambol.util.r.a returns false for it; otherwise
                    // highlightImage stays null.
                    if (banner.has("highlight_icon")) {
                        String tabName = banner.getString("highlight_icon");
                        // 高亮图标未更改或为空时不加载
                        if (prefs.getShowTabName().equals(tabName) || com.funambol.util.r.a(banner.getString("highlight_icon"))) {

                        } else {
                            highlightImage = ImageLoader.loadCachedBitmap(context, prefix + banner.get("highlight_icon"));
                        }
                    }

                    // The callback fires only when both the normal and clicked images are
                    // non-null. The highlight name is saved first, so the next call skips that
                    // same highlight.
                    if (image != null && clickImage != null) {
                        if (highlightImage != null) {
                            prefs.saveShowTabName(banner.getString("highlight_icon"));
                        }
                        callback.onBannersLoaded(image, clickImage, highlightImage);
                    }
                } else {
                    // No entry is active at this moment, so all three bitmaps are delivered as
                    // null.
                    callback.onBannersLoaded(null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Receives the chosen banner's normal, clicked and optional highlight bitmaps, or three nulls
     * when no banner is active.
     */
    public interface BannerCallback {
        void onBannersLoaded(Bitmap homeImage, Bitmap ClickImage, Bitmap highlightImage);
    }

    /**
     * 开启新线程初始化图片
     *
     * @param image      图片地址
     * @param clickImage 按钮被点击后显示的图片地址
     */
    private static void downloadIcons(final String image, final String clickImage, String highlightImage, final BannerCallback callback) {

        // Hands the three URLs (the highlight may be null) and the callback to BitmapLoadTask;
        // cacheBannerConfig always passes a null callback.
        new BitmapLoadTask(callback).execute(image, clickImage, highlightImage);
    }

    /**
     * Stores the config only when both url_prefix and data are present. The data array is saved as
     * text, which loadBanners parses back with new JSONArray.
     */
    public static void cacheBannerConfig(Context context, String data) {
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("url_prefix") && json.has("data")) {
                FaXianTabsPrefs prefs = new FaXianTabsPrefs(context);
                prefs.savePrefix(json.getString("url_prefix"));
                prefs.saveTabsList(json.getString("data"));
                // Icons are requested for every entry, including entries whose display window has
                // not yet started or has already ended.
                JSONArray array = json.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    String prefix = json.getString("url_prefix");
                    JSONObject object = array.getJSONObject(i);
                    String iconUrl = prefix + object.get("icon");
                    String clickIconUrl = prefix + object.get("click_icon");
                    // Stays null when the entry has no highlight_icon key, and that null is passed
                    // through to downloadIcons.
                    String highlightIconUrl = null;
                    if (object.has("highlight_icon")) {
                        highlightIconUrl = prefix + object.optString("highlight_icon", "");
                    }
                    downloadIcons(iconUrl, clickIconUrl, highlightIconUrl, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
